/*
 * Declares a closeable store of DownloadInfo records with single and bulk insert, update and
 * delete, lookups by identifier, id list and group, plus a listener and a change observer.
 */
package database;

import ad.DownloadMonitor;

import com.tonyodev.fetch2.database.DownloadInfo;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public interface DownloadDao extends Closeable {

    void setListener(DownloadMonitor.Delegate.Listener listener);

    ChangeListener getObserver();

    /**
     * Raw ArrayList return types carry no element type, so callers must cast each element they
     * read.
     */
    ArrayList get();

    void insert(DownloadInfo downloads);

    void insertAll(List<DownloadInfo> downloads);

    void update(DownloadInfo download);

    void updateAll(ArrayList downloadInfoList);

    void delete(DownloadInfo download);

    void deleteAll();

    DownloadInfo getDownloadByIdentifier(final String id);

    ArrayList getDownloadsByIds(List ids);

    ArrayList getAllDownloadInfo();

    ArrayList getDownloadsByGroup(int group);

    bg.Pair<DownloadInfo, Boolean> exists(DownloadInfo download);

    interface ChangeListener {
        void onChanged(DownloadInfo downloadInfo);
    }
}
