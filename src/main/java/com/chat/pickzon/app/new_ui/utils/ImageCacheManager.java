/*
 * Saves bitmaps as JPEG files under the app's external cache and files directories, returns them
 * as FileProvider content Uris, and encrypts or decrypts cached feed-status images with AES. Every
 * cipher method derives its key the same way: it hashes one fixed string with SHA-1 and keeps the
 * first 16 bytes. Files written by encryptNew therefore decrypt with decrypt and decryptNew only
 * while all these derivations stay identical. saveToCacheAndGetUri runs saveImgToCache and then
 * getImageUri; both fall back to the same default name, so the Uri points at the file just
 * written. Most methods read CoreController.mcontext, which must be set first.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.CoreController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class ImageCacheManager {
    public static final String TAG = "c";

    private static final String CHILD_DIR = "images";
    private static final String CHILD_FEED = "feeds";
    private static final String TEMP_FILE_NAME = "img";
    private static final String FILE_EXTENSION = ".png";
    private static final int COMPRESS_QUALITY = 50;
    private static final int COMPRESS_QUALITY_FEEDSSatus = 85;

    /**
     * Takes the name that MediaHelpers derives, strips everything after its last dot, and looks
     * for "<name>.crypt" under feedstatus/media in MediaHelpers.filePathcache. For example,
     * "photo.jpg" is looked up as "photo.crypt". A name with no dot makes substring(0, -1) throw
     * StringIndexOutOfBoundsException to the caller.
     */
    public static boolean checkPathExisits(String url, String type) {
        boolean fileExists = false;

        String res = MediaHelpers.getFileNameFromUrl(url, type);
        res = res.substring(0, res.lastIndexOf("."));

        String filePath_temp = MediaHelpers.filePathcache + "feedstatus/media/" + res;
        AppLogger.d("Yessssss 11", filePath_temp.toString());
        fileExists = new File(filePath_temp.concat(".crypt")).exists();

        return fileExists;
    }

    public static Bitmap decrypt(String file, String value) throws IOException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException {

        FileInputStream in = new FileInputStream(file);
        byte[] key = "Gr8@98qwmlx".getBytes("UTF-8");
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        key = sha.digest(key);
        // SHA-1 yields 20 bytes; copyOf keeps the first 16 for a 128-bit AES key, the same as in
        // the encrypt methods.
        key = Arrays.copyOf(key, 16);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = null;
        try {
            // "AES" alone leaves mode and padding to the provider's default, so every method here
            // must use this same string for files to round-trip.
            cipher = Cipher.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        CipherInputStream cipherInputStream = new CipherInputStream(in, cipher);
        // Decoding straight from the decrypting stream means the plain image is never written to
        // disk. decodeStream returns null if the decrypted bytes are not an image, for example
        // when the key differs.
        Bitmap myBitmap = BitmapFactory.decodeStream(cipherInputStream);
        cipherInputStream.close();
        return myBitmap;
    }

    /**
     * Decrypts the fixed file encfile.png in the app's external DCIM files directory into
     * decfile.png beside it, then decodes that copy into the view. A missing encfile throws
     * FileNotFoundException before anything is written.
     */
    public static void decryptNew(ImageView view) throws IOException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException {
        ContextWrapper contextWrapper = new ContextWrapper(CoreController.mcontext);
        File directory = CoreController.mcontext.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File encfile = new File(directory, "encfile" + ".png");

        FileInputStream fis = new FileInputStream(encfile.getPath());
        File decfile = new File(directory, "decfile" + ".png");
        FileOutputStream fos = new FileOutputStream(decfile.getPath());

        byte[] key = "Gr8@98qwmlx".getBytes("UTF-8");
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        key = sha.digest(key);
        key = Arrays.copyOf(key, 16); // use only first 128 bit
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        CipherInputStream cis = new CipherInputStream(fis, cipher);
        int b;
        byte[] d = new byte[8];
        while ((b = cis.read(d)) != -1) {
            fos.write(d, 0, b);
        }
        // read returns -1 only after the cipher has produced its final block, so once fos is
        // closed decfile holds the whole decrypted image.
        fos.flush();
        fos.close();
        cis.close();
        Toast.makeText(CoreController.mcontext, "File decrypted succesfully..", Toast.LENGTH_SHORT).show();

        File imgFile = new File(decfile.getPath());

        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getPath());
            view.setImageBitmap(myBitmap);

        }
    }

    /**
     * Encrypts inputFileName into a file named randomString in MediaHelpers.getStoriesPath(), then
     * deletes the plaintext input so only the encrypted copy remains.
     */
    private void encryptNew(String inputFileName, String randomString) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

        FileInputStream fis = new FileInputStream(inputFileName);


        File inputFile = new File(inputFileName);

        ContextWrapper contextWrapper = new ContextWrapper(CoreController.mcontext);
        File encfile = new File(MediaHelpers.getStoriesPath(), randomString);

        FileOutputStream fos = new FileOutputStream(encfile.getPath());

        byte[] key = "Gr8@98qwmlx".getBytes("UTF-8");
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        key = sha.digest(key);
        key = Arrays.copyOf(key, 16); // use only first 128 bit

        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        CipherOutputStream cos = new CipherOutputStream(fos, cipher);
        int b;
        byte[] d = new byte[8];
        while ((b = fis.read(d)) != -1) {
            cos.write(d, 0, b);
        }
        cos.flush();
        // Closing the CipherOutputStream finishes the cipher and writes the last padded block.
        // Without it the file would be truncated and fail to decrypt.
        cos.close();
        fos.close();
        fis.close();

        // The input is deleted only after all streams are closed; an exception before this point
        // leaves the plaintext in place.
        if (inputFile.exists()) {
            inputFile.delete();
        }
    }


    private static boolean encryptfile(String file, String value) throws IOException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException {


        FileOutputStream fos = new FileOutputStream(file.concat(".crypt"));
        byte[] key = "Gr8@98qwmlx".getBytes("UTF-8");
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        key = sha.digest(key);
        key = Arrays.copyOf(key, 16);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = null;
        cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        CipherOutputStream cos = new CipherOutputStream(fos, cipher);

        cos.flush();
        cos.close();
        fos.close();
        File fileCrypt = new File(file.concat(".crypt"));

        return fileCrypt.exists();
    }

    // Builds a content Uri for the cached file
    private Uri getImageUri(File file, String name, String directoryName) {
        try {
            Uri imageUri = null;
            Context context = CoreController.mcontext;
            // Falls back to "img" just as saveImgToCache does, so a null name in both calls points
            // at the same file.
            if (TextUtils.isEmpty(name)) {
                name = TEMP_FILE_NAME;
            }
            File newFile = new File(file, name);
            // The authority must match a FileProvider declared for the package name plus
            // ".provider". Any failure, such as a file outside the provider's configured paths, is
            // printed and null is returned.
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", newFile);
            return imageUri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Passes an empty second argument to decrypt. If any of the caught exceptions occurs, the view
     * is left unchanged and null is returned. If decrypt succeeds but decodes no image, the view
     * is set to null.
     */
    public static Bitmap setImagetoView(String link, ImageView imageView) {
        Bitmap bitmap = null;
        try {
            bitmap = decrypt(link, "");
            imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // Load the file by name from the external cache
    public File getByFileName(String name, final String cacheDir) {
        File fileImage = null;
        final Context context = CoreController.mcontext;
        // Returns null for an empty name; the returned File is not checked for existence.
        if (!TextUtils.isEmpty(name)) {
            File file = new File(context.getExternalCacheDir(), cacheDir);
            fileImage = new File(file, name);
        }
        return fileImage;
    }

    // Load the uri and return by file name
    public Uri getUriByFileName(String name) {
        Uri imageUri = null;
        final Context context = CoreController.mcontext;
        if (!TextUtils.isEmpty(name)) {
            // Always resolves under the "images" subdirectory, whichever directory the file was
            // saved to.
            File file = new File(context.getExternalCacheDir(), CHILD_DIR);
            File newFile = new File(file, name);
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", newFile);
        }
        return imageUri;
    }

    // Save bitmap to externalCache
    public File saveImgToCache(Bitmap bitmap, String imageName, String directoryName) {
        File file = null;

        if (TextUtils.isEmpty(imageName)) {
            imageName = TEMP_FILE_NAME;
        }
        try {
            // The cache subdirectory is created even for the "feedstatus/media" branch, which
            // writes its image elsewhere.
            file = new File(CoreController.mcontext.getExternalCacheDir(), directoryName);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream fos = null;
            // Images for "feedstatus/media" are written as quality-50 JPEG into the external
            // Pictures files directory, and then encryptNew moves them, encrypted, to the stories
            // path. The method still returns the cache subdirectory, not the encrypted file.
            if (directoryName.equals("feedstatus/media")) {
                File folder = CoreController.mcontext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                fos = new FileOutputStream(folder + "/" + imageName);
                bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, fos);
                fos.close();

                try {
                    encryptNew(folder.getAbsolutePath() + "/" + imageName, imageName);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                }
                return file;
            } else
                fos = new FileOutputStream(file + "/" + imageName);
            // Only the exact name "feedstatus" gets quality 85. Every other directory, including
            // the "" used by the one-argument overload, gets 50. The data is JPEG whatever
            // extension the name carries.
            if (directoryName.equals("feedstatus")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY_FEEDSSatus, fos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, fos);
            }
            fos.close();
        } catch (IOException e) {
            // On IOException the error is logged and the directory File is returned as usual.
            Log.e(TAG, "saveImgToCache error: " + bitmap, e);
        }

        return file;
    }

    // Overload method save bitmap to external cache
    public Uri saveToCacheAndGetUri(Bitmap bitmap) {
        // With no name and an empty folder, the bitmap is written as "img" directly in the
        // external cache root, and the Uri is built for that same path.
        return saveToCacheAndGetUri(bitmap, null, "");
    }

    // Overload method save bitmap to external cache
    public Uri saveToCacheAndGetUri(Bitmap bitmap, String fileName, String parentFolder) {
        // getImageUri gets the directory returned by saveImgToCache and joins the same fileName
        // onto it.
        File file = saveImgToCache(bitmap, fileName, parentFolder);
        return getImageUri(file, fileName, parentFolder);
    }

    public String getContentType(Uri uri) {
        // Returns the MIME type the resolver reports for the Uri, or null when it reports none.
        return CoreController.mcontext.getContentResolver().getType(uri);
    }
}
