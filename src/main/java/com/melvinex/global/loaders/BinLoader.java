/*
 * Reads a tagged binary model resource into an ObjDrawable. Each chunk starts with a 4-byte ASCII
 * tag. vert, norm and text carry a 4-byte ASCII decimal count followed by raw 4-byte ints; Ka, Kd,
 * Ks and Tr carry ASCII numbers; minm carries six native-order floats for the bounding box. The
 * shorter overloads call the three-argument one and then set rendering flags.
 */
package com.melvinex.global.loaders;

import android.content.Context;

import com.melvinex.global.drawables.ObjDrawable;
import com.melvinex.global.math.Point3D;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinLoader {
	public static ObjDrawable loadModel(Context context, int model_id,
			int texture_id, boolean needs_alpha, int queueNum) {
		ObjDrawable object = loadModel(context, model_id, texture_id);
		object.setRenderingQueueNum(queueNum);
		object.setNeedsAlpha(needs_alpha);
		
		return object;
	}
	
	public static ObjDrawable loadModel(Context context, int model_id,
			int texture_id, boolean needs_alpha) {
		ObjDrawable object = loadModel(context, model_id, texture_id);
		object.setNeedsAlpha(needs_alpha);
		return object;
	}
	
	/**
	 * Any IOException, including running out of data, ends loading silently; the partly filled
	 * object is still returned with its texture id set.
	 */
	public static ObjDrawable loadModel(Context context, int model_id,
			int texture_id) {
		ObjDrawable object = new ObjDrawable();
		try (DataInputStream resourceReader = new DataInputStream(context.getResources().openRawResource(model_id))) {
			byte[] bchunkType;
			byte[] bchunkLength;
			String chunkType;
			Point3D vertexMin = new Point3D();
			Point3D vertexMax = new Point3D();

			// The loop ends at a FIN tag, or at the end of the file with an EOFException. An
			// unrecognised tag consumes just its 4 bytes, so its payload is read as the next tag.
			while (true) {
				bchunkType = new byte[4];
				bchunkLength = new byte[4];

				// Every read fills the whole array, however many pieces the stream gives it in.
				resourceReader.readFully(bchunkType, 0, 4);
				// trim removes padding, so a two-letter tag such as Ka can arrive as 4 bytes
				// padded with spaces or NULs.
				chunkType = (new String(bchunkType)).trim();
				if (chunkType.equals("vert") || chunkType.equals("norm") || chunkType.equals("text")) {
					resourceReader.readFully(bchunkLength, 0, 4);
					// The count must be ASCII decimal; otherwise the NumberFormatException passes
					// out of this method.
					int length = Integer.parseInt((new String(bchunkLength)).trim());
					
					byte[] bchunkData;
					ByteBuffer data;
					if (chunkType.equals("text")) {
						// The count is in vertices: two ints per texture coordinate and three per
						// vertex or normal, 4 bytes each. For example, a count of 12 reads 144
						// bytes, which is 36 ints for vert.
						bchunkData = new byte[length * 4 * 2];
						data = ByteBuffer.allocateDirect(length * 4 * 2);
					} else {
						bchunkData = new byte[length * 4 * 3];
						data = ByteBuffer.allocateDirect(length * 4 * 3);
					}
					resourceReader.readFully(bchunkData, 0, bchunkData.length);
					// Byte order affects only how asIntBuffer reads the bytes, so the file's ints
					// must already be in the device's byte order.
					data.order(ByteOrder.nativeOrder());
					data.put(bchunkData);
					((Buffer) data).position(0);
					if (chunkType.equals("vert")) {
						object.setVertexBuffer(data.asIntBuffer());
					}
					if (chunkType.equals("norm")) {
						object.setNormalsBuffer(data.asIntBuffer());
					}
					if (chunkType.equals("text")) {
						object.setTexturesBuffer(data.asIntBuffer());
					}
				} else if (chunkType.equals("Ka") || chunkType.equals("Kd") || chunkType.equals("Ks")){
					byte[] bchunkData = new byte[12];
					resourceReader.readFully(bchunkData, 0, 12);
					float[] fdata = new float[4];
					String sdata = new String(bchunkData);
					// The chunk holds three fixed-width 4-character decimal fields; alpha is
					// always set to 1.
					fdata[0] = new Float(sdata.substring(0, 4).trim());
					fdata[1] = new Float(sdata.substring(4, 8).trim());
					fdata[2] = new Float(sdata.substring(8, 12).trim());
					fdata[3] = 1f;
					if (chunkType.equals("Ka")) {
						object.setAmbient(fdata);
					}
					if (chunkType.equals("Kd")) {
						object.setDiffuse(fdata);
					}
					if (chunkType.equals("Ks")) {
						object.setSpecular(fdata);
					}
				} else if (chunkType.equals("Tr")){
					byte[] bchunkData = new byte[4];
					resourceReader.readFully(bchunkData, 0, 4);
					object.setAlpha(new Float(new String(bchunkData).trim()));
				} else if (chunkType.equals("minm")){
					byte[] data = new byte[24];
					resourceReader.readFully(data, 0, 24);
					ByteBuffer buf = ByteBuffer.allocate(24);
					buf.order(ByteOrder.nativeOrder());
					buf.put(data);
					((Buffer) buf).position(0);
					vertexMin.x = buf.getFloat();
					vertexMin.y = buf.getFloat();
					vertexMin.z = buf.getFloat();
					vertexMax.x = buf.getFloat();
					vertexMax.y = buf.getFloat();
					vertexMax.z = buf.getFloat();
					// Corner i takes max x when bit 0 of i is set, max y for bit 1 and max z for
					// bit 2, which covers all eight combinations.
					Point3D[] boundingBox = {new Point3D(vertexMin.x, vertexMin.y, vertexMin.z),
							new Point3D(vertexMax.x , vertexMin.y, vertexMin.z),
							new Point3D(vertexMin.x, vertexMax.y, vertexMin.z),
							new Point3D(vertexMax.x , vertexMax.y, vertexMin.z),
							new Point3D(vertexMin.x, vertexMin.y, vertexMax.z),
							new Point3D(vertexMax.x , vertexMin.y, vertexMax.z),
							new Point3D(vertexMin.x, vertexMax.y, vertexMax.z),
							new Point3D(vertexMax.x , vertexMax.y, vertexMax.z)};
					object.setBoundingBox(boundingBox);
				} else if (chunkType.equals("FIN")){
					break;
				}
			}

		} catch (IOException io) { }
		
		object.setTextureId(texture_id);
		
		return object;
	}
}
