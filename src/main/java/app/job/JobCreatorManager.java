/*
 * Asks each JobCreator in a copy-on-write list, in order, to build a Job for a tag and returns the
 * first non-null result. Iteration runs on a snapshot, so creators added meanwhile do not disturb
 * it.
 */
package app.job;

import app.util.Logger2;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import java.util.concurrent.CopyOnWriteArrayList;

public final class JobCreatorManager {

    public static final Logger2 logger = new Logger2("JobCreatorHolder", true);

    public final CopyOnWriteArrayList creators;

    public JobCreatorManager() {
        this.creators = new CopyOnWriteArrayList<>();
    }

    public final Job createJob(String tag) {
        Job job = null;
        // Marks that the list was non-empty; with no creators the error is logged and null is
        // returned.
        boolean anyMatch = false;
        for (JobCreator creator : (CopyOnWriteArrayList<JobCreator>) creators) {
            anyMatch = true;

            job = creator.create(tag);
            if (job != null) {
                break;
            }
        }

        if (!anyMatch) {
            logger.e("no JobCreator added");
        }

        return job;
    }
}
