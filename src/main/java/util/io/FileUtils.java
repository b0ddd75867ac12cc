/*
 * Shared charset constant and a helper that empties a directory tree.
 */
package util.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class FileUtils {
  public static final Charset US_ASCII = Charset.forName("US-ASCII");

  static {
    Charset.forName("UTF-8");
  }

  /**
   * Deletes everything inside the given directory, recursively; the directory itself is kept.
   */
  public static void deleteDirectory(File dir) throws IOException {
    // listFiles returns null for a non-directory or unreadable path, which is reported as
    // IOException.
    File[] files = dir.listFiles();
    if (files == null) {
      throw new IOException("not a readable directory: " + dir);
    }

    for (File file : files) {
      if (file.isDirectory()) {
        // Subdirectories are emptied first, since delete fails on non-empty directories; the first
        // failed delete stops the walk.
        deleteDirectory(file);
      }

      if (!file.delete()) {
        throw new IOException("failed to delete file: " + file);
      }
    }
  }
}
