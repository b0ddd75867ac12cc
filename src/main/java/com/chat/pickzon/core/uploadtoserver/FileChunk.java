/*
 * Carries a block of bytes and whether it is the last one.
 */
package com.chat.pickzon.core.uploadtoserver;

public final class FileChunk {
    public byte[] bytes;
    public boolean isFinalByte;
}
