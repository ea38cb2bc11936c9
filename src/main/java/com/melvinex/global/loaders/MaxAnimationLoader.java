package com.melvinex.global.loaders;

import android.content.Context;
import android.util.Log;

import com.melvinex.global.animations.max.MatrixHolder;
import com.melvinex.global.animations.max.MaxAnimationLine;
import com.melvinex.questengine.logic.QuestLogic;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MaxAnimationLoader {

    /**
     * Reads four bytes as a big-endian int, for example {0,0,1,2} gives 258. Masking with 0xFF
     * stops negative bytes from sign-extending.
     */
    public static int byteArrayToInt(byte[] b, int offset) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (3 - i) * 8;
            value += (b[i + offset] & 0xFF) << shift;
        }
        return value;
    }

    public static MaxAnimationLine loadAnimation(Context context,QuestLogic logic,int resource_id)
    {
        MaxAnimationLine animLine=null;
        // readFully fills each array even where one read returns fewer bytes, and the stream is
        // closed on every way out.
        try (DataInputStream resourceReader=new DataInputStream(context.getResources().openRawResource(resource_id))) {
            // Header: 11-byte magic, then object count and frame count as big-endian ints
            byte bcheck[]=new byte[11];
            resourceReader.readFully(bcheck,0,11);

            if(!new String(bcheck).equals("B3Animation"))
            {
                Log.e("动画加载 ","错误动画: B3Anim check failed");
                return null;
            }

            byte bframes[]=new byte[4];
            byte bobjs[]=new byte[4];

            resourceReader.readFully(bobjs, 0, 4);
            resourceReader.readFully(bframes, 0, 4);

            int objectsCnt=byteArrayToInt(bobjs,0);
            int framesCnt=byteArrayToInt(bframes,0);

            animLine=new MaxAnimationLine(framesCnt,30);

            int i;
            for(i=0;i<objectsCnt;i++)
            {
                MatrixHolder m=new MatrixHolder(framesCnt-1);
                // one 4x4 float matrix per frame
                byte []data=new byte[framesCnt*16*4];
                resourceReader.readFully(data, 0, data.length);

                // A direct buffer defaults to big-endian, so the floats use the same byte order as
                // the header ints.
                ByteBuffer b=ByteBuffer.allocateDirect(framesCnt*16*4);
                b.put(data);
                ((Buffer) b).position(0);
                // The position was reset to 0 after put; otherwise the float view would start at
                // the end and be empty.
                m.setBuffer(b.asFloatBuffer());
                animLine.addMatrixHolder(m);
            }
        }catch(IOException e){
            // Callers get null both on a failed magic check and on a read error or a short file.
            animLine=null;
        }
        return animLine;
    }

}
