/*
 * Cuts a file's bytes into upload chunks, using a part count chosen from the file size, and
 * returns one chunk per call starting at the given offset. The caller passes back the total bytes
 * already sent as uploadedSize and keeps calling until a chunk comes back with isFinalByte set.
 * isLastChunkFile makes that decision by checking whether the offset has reached the start of the
 * final piece.
 */
package com.chat.pickzon.core.uploadtoserver;

import com.chat.pickzon.app.utils.AppLogger;

import java.util.Arrays;

import org.json.JSONObject;

public final class FileUploadUtils {
    private static final String TAG = "FileUploadUtils";


    public static FileChunk divideArray(byte[] source, JSONObject obj, int uploadedSize) {

        AppLogger.d(TAG, "FileTest divideArray source size: " + source.length);

        // Counts whole mebibytes by integer division, e.g. 2,500,000 bytes gives 2, which selects
        // 10 parts.
        int fileSize = source.length / (1024 * 1024);
        FileChunk fileChunk = new FileChunk();
        AppLogger.d(TAG, "FileTest divideArray uploadedSize: "+uploadedSize);
        // Throws if uploadedSize is past the end of the source.
        byte[] afterUploadedBytes = Arrays.copyOfRange(source, uploadedSize, source.length);
        int dividingSize, dividePart;
        // Larger files get more parts: 5 under 1 MiB, 10 under 3 MiB, then 20, 30 and 40, and 50
        // from 10 MiB up. The last two branches both use 50.
        if (fileSize < 1) {
            dividePart = 5;
            dividingSize = source.length / dividePart;
        } else if (fileSize < 3) {
            dividePart = 10;
            dividingSize = source.length / dividePart;
        } else if (fileSize < 5) {
            dividePart = 20;
            dividingSize = source.length / dividePart;
        } else if (fileSize < 7) {
            dividePart = 30;
            dividingSize = source.length / dividePart;
        } else if (fileSize < 10) {
            dividePart = 40;
            dividingSize = source.length / dividePart;
        } else if (fileSize < 15) {
            dividePart = 50;
            dividingSize = source.length / dividePart;
        } else {
            dividePart = 50;
            dividingSize = source.length / dividePart;
        }
        // Example: 1,000,003 bytes gives 5 parts of 200,000 with 3 bytes left over. Offsets 0
        // through 800,000 return 200,000-byte chunks, and at offset 1,000,000 the 3 leftover bytes
        // come back as the final chunk.
        if (isLastChunkFile(uploadedSize, dividePart, dividingSize, source.length)) {
            AppLogger.d(TAG, "filetest@ divideArray: final item" + afterUploadedBytes.length);
            fileChunk.isFinalByte = true;
            fileChunk.bytes = afterUploadedBytes;

        } else {
            // uploadedSize must sit on a chunk boundary for the pieces to line up with the
            // final-chunk test.
            byte[] temp = Arrays.copyOfRange(source, uploadedSize, dividingSize + uploadedSize);

            fileChunk.bytes = temp;
            fileChunk.isFinalByte = false;

            AppLogger.d(TAG, "filetest@ divideArray: byte length " + temp.length);

        }


        AppLogger.d(TAG, "FileTest divideArray end: ");

        return fileChunk;
    }

    private static boolean isLastChunkFile(int uploadedSize, int dividePart, int dividingSize, int sourceLength) {
        // The bytes left over by the integer division, always fewer than dividePart.
        int balanceLastBytes = sourceLength - (dividePart * dividingSize);

        AppLogger.d(TAG, "filetest divideArray balanceLastBytes: " + balanceLastBytes);

        if (balanceLastBytes > 0) {


            // With a remainder, the final chunk is just the leftover bytes, reached once
            // uploadedSize equals dividePart * dividingSize.
            int totalBytes = uploadedSize + balanceLastBytes;
            AppLogger.d(TAG, "filetest divideArray isLastChunkFile totalBytes if: " + totalBytes);
            if (totalBytes == sourceLength) {
                AppLogger.d(TAG, "filetest isLastChunkFile: true1");
                return true;
            }

        } else {
            // With no remainder, the last full part is final, e.g. 2,500,000 bytes in 10 parts
            // ends at uploadedSize 2,250,000. An empty source is final at offset 0.
            int totalBytes = uploadedSize + dividingSize;
            AppLogger.d(TAG, "filetest divideArray isLastChunkFile totalBytes: " + totalBytes);
            if (totalBytes == sourceLength && balanceLastBytes == 0) {
                AppLogger.d(TAG, "FileTest isLastChunkFile: true2");
                return true;
            }

        }
        return false;
    }

}
