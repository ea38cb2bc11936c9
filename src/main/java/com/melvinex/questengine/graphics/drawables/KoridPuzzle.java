/*
 * Builds a fixed textured panel of twelve tiles, three columns by four rows, with three of them
 * drawn highlighted. The constructor picks or restores the highlighted tile numbers from the
 * "puzzle_code" preference, generates two triangles per tile in 16.16 fixed point, and copies them
 * into direct buffers. draw then only binds those buffers and texture slot 25 and issues one draw
 * call. Because the code is saved, later instances highlight the same tiles.
 */
package com.melvinex.questengine.graphics.drawables;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvinex.global.Registry;
import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.questengine.logic.QuestLogic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class KoridPuzzle extends A3dDrawable {
	/**
	 * Index into the texture array the Registry holds under "textures".
	 */
	private int texture_id = 25;
	
	private IntBuffer vertices;
	private IntBuffer texCoords;
	
	public KoridPuzzle(QuestLogic logic) {
		super();
		
		// Corners v0 to v3 of the first tile: a 6 by 6 square at z = 588.
		int[] iverts = {
			-68 * 65536, 144 * 65536, 588 * 65536,
			-74 * 65536, 144 * 65536, 588 * 65536,
			-68 * 65536, 150 * 65536, 588 * 65536,
			-74 * 65536, 150 * 65536, 588 * 65536
		};
		
		int row = 0;
		int num = 0;
		// 12 tiles × 6 vertices × 3 coordinates = 216; 12 × 6 × 2 = 144 texture coordinates.
		int[] verts = new int[216];
		int[] texcrd = new int[144];
		int random1, random2,random3;
		SharedPreferences prefs = logic.getContext().getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE);
		String puzzleCode = prefs.getString("puzzle_code", null);
		if(puzzleCode == null) {
			// Each number is 1 to 9; the loops below redraw until all three differ.
			random1 = (int) Math.round(Math.random()*8)+1;
			random2 = (int) Math.round(Math.random()*8)+1;
			random3 = (int) Math.round(Math.random()*8)+1;
			while(random2 == random1)
				random2 = (int) Math.round(Math.random()*8)+1;
			while(random3 == random1 || random3 == random2)
				random3 = (int) Math.round(Math.random()*8)+1;
			// Stored as three digits, e.g. "374", which are read back one character at a time
			// below.
			prefs.edit().putString("puzzle_code", "" + random1 + random2 + random3).commit();
		} else {
			random1 = Integer.parseInt(puzzleCode.substring(0, 1));
			random2 = Integer.parseInt(puzzleCode.substring(1, 2));
			random3 = Integer.parseInt(puzzleCode.substring(2, 3));
		}
		// Tile i is highlighted when i+1 matches one of the numbers, so only tiles 0 to 8 can be
		// highlighted.
		for(int i = 0; i < 12; i++) {
			float highlight = 0.0f;
			if(i+1 == random1 || i+1 == random2 || i+1 == random3)
				highlight = 0.5f;
			// Each tile is the triangles (v0, v1, v2) and (v1, v2, v3), shifted 6 units in -x per
			// column and 6 units in -y per row. For example, tile 4 (num 1, row 1) has v0 at (-74,
			// 138, 588).
			verts[i * 18 + 0] = (iverts[0] - num * 6*65536);
			verts[i * 18 + 1] = (iverts[1] - row * 6*65536);
			verts[i * 18 + 2] = (iverts[2]);
			verts[i * 18 + 3] = (iverts[3] - num * 6*65536);
			verts[i * 18 + 4] = (iverts[4] - row * 6*65536);
			verts[i * 18 + 5] = (iverts[5]);
			verts[i * 18 + 6] = (iverts[6] - num * 6*65536);
			verts[i * 18 + 7] = (iverts[7] - row * 6*65536);
			verts[i * 18 + 8] = (iverts[8]);
			verts[i * 18 + 9] = (iverts[3] - num * 6*65536);
			verts[i * 18 + 10] = (iverts[4] - row * 6*65536);
			verts[i * 18 + 11] = (iverts[5]);
			verts[i * 18 + 12] = (iverts[6] - num * 6*65536);
			verts[i * 18 + 13] = (iverts[7] - row * 6*65536);
			verts[i * 18 + 14] = (iverts[8]);
			verts[i * 18 + 15] = (iverts[9] - num * 6*65536);
			verts[i * 18 + 16] = (iverts[10] - row * 6*65536);
			verts[i * 18 + 17] = (iverts[11]);

			// Tile i takes a 0.082-wide strip in u (tile 11 spans 0.902 to 0.984); v spans 0 to
			// 0.5, or 0.5 to 1.0 when highlighted.
			texcrd[i * 12 + 0] = (int) (0.082f * i * 65536);
			texcrd[i * 12 + 1] = (int) ((0.5f + highlight) * 65536);
			texcrd[i * 12 + 2] = (int) (0.082f * (i+1) * 65536);
			texcrd[i * 12 + 3] = (int) ((0.5f + highlight) * 65536);
			texcrd[i * 12 + 4] = (int) (0.082f * i * 65536);
			texcrd[i * 12 + 5] = (int) ((0 + highlight) * 65536);
			texcrd[i * 12 + 6] = (int) (0.082f * (i+1) * 65536);
			texcrd[i * 12 + 7] = (int) ((0.5f + highlight) * 65536);
			texcrd[i * 12 + 8] = (int) (0.082f * i * 65536);
			texcrd[i * 12 + 9] = (int) ((0 + highlight) * 65536);
			texcrd[i * 12 + 10] = (int) (0.082f * (i+1) * 65536);
			texcrd[i * 12 + 11] = (int) ((0 + highlight) * 65536);
			num++;
			if(num == 3) {
				num = 0;
				row++;
			}
		}
		
		// glVertexPointer needs direct buffers in native byte order; position(0) rewinds each
		// buffer after the put.
		ByteBuffer vbb = ByteBuffer.allocateDirect(verts.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		vertices = vbb.asIntBuffer();
		vertices.put(verts);
		vertices.position(0);
		
		vbb = ByteBuffer.allocateDirect(texcrd.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		texCoords = vbb.asIntBuffer();
		texCoords.put(texcrd);
		texCoords.position(0);
		skipFrustrumCulling = true;
	}
	
	@Override
	public void draw(GL10 gl) {
        gl.glPushMatrix();

        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FIXED, 0, vertices);
        // Culling is turned off so both faces of the panel are drawn, and turned back on at the
        // end.
        gl.glDisable(GL10.GL_CULL_FACE);
        gl.glNormal3f(0.0f, 0.0f, -1.0f);
        
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        
        gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoords);
        
        Registry.set("lastTexture", texture_id);
        int[] textures = (int[])Registry.get("textures");
        gl.glActiveTexture(GL10.GL_TEXTURE0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[texture_id]);
        
        // 216 / 3 = 72 vertices, which makes 24 triangles.
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vertices.capacity()/3);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_BLEND);
        
        gl.glEnable(GL10.GL_CULL_FACE);
        
        gl.glPopMatrix();
	}
}
