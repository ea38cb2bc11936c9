/*
 * Reads per-frame transform data from the float buffer given to setBuffer, which must be called
 * before any read. Frame indices at or past the frame count are clamped to that count's slot. Each
 * getter fills and returns one reused array or point, so a later call overwrites an earlier
 * result.
 */
package com.melvinex.global.animations.max;

import com.melvinex.global.math.Point3D;

import java.nio.FloatBuffer;

public class MatrixHolder {
private FloatBuffer buffer;
private Point3D tmp_pos = new Point3D();
private Point3D tmp_rot = new Point3D();
int max_frame = 0;
float[] matrix;

	public MatrixHolder(int maxframes) {
		max_frame = maxframes;
		matrix = new float[16];
	}
	
	public void setBuffer(FloatBuffer buf) {
		buffer = buf;
	}
	
	/**
	 * Copies 16 floats starting at frame*16 and moves the buffer's position, so frame 2 reads
	 * floats 32 to 47.
	 */
	public float[] getMatrix(int frame) {
		if (frame < max_frame) {
			buffer.position(frame*16);
		} else {
			buffer.position(max_frame*16);
		}
		buffer.get(matrix, 0, 16);
		return matrix;
	}
	
	public Point3D getPosition(int frame) {
		if (frame < max_frame) {
			tmp_pos.x = buffer.get(frame*6);
			tmp_pos.y = buffer.get(frame*6+1);
			tmp_pos.z = buffer.get(frame*6+2);
		} else {
			tmp_pos.x = buffer.get(max_frame*6);
			tmp_pos.y = buffer.get(max_frame*6+1);
			tmp_pos.z = buffer.get(max_frame*6+2);
		}
		return tmp_pos;
	}
	
	public Point3D getRotation(int frame) {
		if (frame < max_frame) {
			tmp_rot.x = buffer.get(frame*6+3);
			tmp_rot.y = buffer.get(frame*6+4);
			tmp_rot.z = buffer.get(frame*6+5);
		} else {
			tmp_rot.x = buffer.get(max_frame*6+3);
			tmp_rot.y = buffer.get(max_frame*6+4);
			tmp_rot.z = buffer.get(max_frame*6+5);
		}
		return tmp_rot;
	}
	
	public int getFramesCount() {
		return max_frame;
	}
}
