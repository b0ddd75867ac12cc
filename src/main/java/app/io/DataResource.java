/*
 * Wraps either a byte array or a file as a Glide Resource. The constructor that is called fixes
 * type, and getResourceClass, get and getSize all branch on it. A byte array reports its length as
 * its size, while a file always reports a size of 1.
 */
package app.io;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import unnamed.AppSetup;

public final class DataResource implements Resource {

    public final Object data;

    // 0: data holds a byte array, 1: data holds a file
    public final int type;

    public DataResource(byte[] bytes) {
        type = 0;
        AppSetup.checkNotNull(bytes);
        this.data = bytes;
    }

    public DataResource(File file){
        type = 1;
        AppSetup.checkNotNull(file);
        this.data = file;
    }


    @Override public Class getResourceClass() {
        switch (type){
            case 0:
                return byte[].class;
            default:
                // For a file this is the runtime class of the stored object, normally File.
                return data.getClass();
        }

    }

    @Override public Object get() {
        switch (type){
            case 0:
                return (byte[])data;
            default:
                return data;

        }
    }

    @Override public int getSize() {
        switch (type){
            case 0:
                // The size is the array length in bytes, so a 2048-byte array reports 2048.
                return ((byte[])data).length;
            default:
                return 1;
        }

    }

    @Override public void recycle() {
        // Do nothing.
    }
}
