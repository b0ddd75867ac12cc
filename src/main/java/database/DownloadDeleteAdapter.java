/*
 * Deletes one row of the requests table by its _id, binding the entity's a field as the
 * statement's only parameter.
 */
package database;

import com.tonyodev.fetch2.database.DownloadDatabase;
import com.tonyodev.fetch2.database.DownloadInfo;

import n1.SqliteStatement;

public final class DownloadDeleteAdapter extends androidx.room.f_2 {
  @Override
  public final void d(SqliteStatement stmt, Object entity) {
    stmt.bindLong(1, ((DownloadInfo) entity).a);
  }

  public DownloadDeleteAdapter(DownloadDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    return "DELETE FROM `requests` WHERE `_id` = ?";
  }
}
