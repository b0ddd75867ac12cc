/*
 * Inserts a DownloadInfo as one row of the requests table. b() supplies the INSERT OR ABORT
 * statement with eighteen placeholders, and d() binds the entity's fields to them in column order.
 * Priority, headers, status, error, network type, flags and extras are converted to numbers or
 * text first.
 */
package database;

import com.tonyodev.fetch2.database.DownloadDatabase;
import com.tonyodev.fetch2.database.DownloadInfo;

import n1.SqliteStatement;

import unnamed.BillingUtils;

public final class DownloadInsertAdapter extends androidx.room.f_2 {
  public final DownloadDaoImpl converters;

  @Override
  public final void d(SqliteStatement stmt, Object entity) {
    DownloadInfo value = (DownloadInfo) entity;
    stmt.bindLong(1, value.a);
    // Namespace, url, file and tag may be null and are then bound as SQL NULL instead of going
    // through bindString.
    if (value.b == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.b);
    }
    if (value.c == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.c);
    }
    if (value.d == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.d);
    }
    stmt.bindLong(5, value.f);
    final long priorityValue;
    priorityValue = wc.PriorityCodes.toValue(value.g);
    stmt.bindLong(6, priorityValue);
    final String headersText;
    headersText = BillingUtils.mapToString(value.i);
    stmt.bindString(7, headersText);
    stmt.bindLong(8, value.j);
    stmt.bindLong(9, value.m);
    // the stored status is one above the column value
    final int statusValue;
    // For example, an o_4 of 1 is written to the column as 0.
    statusValue = value.o_4 - 1;
    stmt.bindLong(10, statusValue);
    final long errorValue;
    errorValue = value.p.code;
    stmt.bindLong(11, errorValue);
    final long networkTypeValue;
    networkTypeValue = com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.codec.net.a_2.e(value.s);
    stmt.bindLong(12, networkTypeValue);
    stmt.bindLong(13, value.t);
    if (value.v == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.v);
    }
    // the stored enqueue action is one above the column value
    final int enqueueActionValue;
    enqueueActionValue = value.x - 1;
    stmt.bindLong(15, enqueueActionValue);
    stmt.bindLong(16, value.y);
    final int downloadOnEnqueue;
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    downloadOnEnqueue = value.E ? 1 : 0;
    stmt.bindLong(17, downloadOnEnqueue);
    final String extrasJson;
    extrasJson = BillingUtils.getJson(value.F);
    stmt.bindString(18, extrasJson);
  }

  public DownloadInsertAdapter(DownloadDaoImpl converters, DownloadDatabase database) {
    super(database);
    this.converters = converters;
  }

  @Override
  public final String b() {
    // OR ABORT makes a constraint violation, such as a duplicate key, fail the insert instead of
    // replacing the row. The column order here must match the bind indexes used in d().
    return "INSERT OR ABORT INTO `requests`(`_id`,`_namespace`,`_url`,`_file`,`_group`,`_priority`,`_headers`,`_written_bytes`,`_total_bytes`,`_status`,`_error`,`_network_type`,`_created`,`_tag`,`_enqueue_action`,`_identifier`,`_download_on_enqueue`,`_extras`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
