/*
 * Builds a Movie from an MP4 source by parsing it as an IsoFile and wrapping each track box of the
 * movie box in a track object. A track whose sample description holds a scheme type box reading
 * cenc or cbc1 becomes an encrypted track, and any other track becomes a plain one. Each track is
 * named from the source's string form plus its track id in brackets. The movie header's matrix is
 * copied onto the result.
 */
package app.mp4;

import com.coremedia.iso.IsoFile;

import com.coremedia.iso.boxes.SchemeTypeBox;
import com.coremedia.iso.boxes.TrackBox;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.FileDataSourceImpl;

import com.googlecode.mp4parser.util.Path;

import java.io.File;
import java.io.IOException;

import com.googlecode.mp4parser.authoring.CencMp4TrackImplImpl;
import com.googlecode.mp4parser.authoring.Mp4TrackImpl;
import com.googlecode.mp4parser.authoring.Movie;

public final class TrackLoader {
    public static Movie parseTracksFromFile(String filePath) throws IOException {
        return parseTracks(new FileDataSourceImpl(new File(filePath)));
    }

    public static Movie parseTracks(DataSource source) throws IOException {
        IsoFile isoFile = new IsoFile(source);
        Movie container = new Movie();

        for(TrackBox trackBox : isoFile.getMovieBox().getBoxes(TrackBox.class)) {
            // A null result means there is no scheme box at this path, and such a track takes the
            // plain branch below.
            SchemeTypeBox schm = (SchemeTypeBox) Path.getPath(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            // Tracks protected with the cenc or cbc1 scheme are loaded as encrypted tracks
            if(schm != null && (schm.getSchemeType().equals("cenc") || schm.getSchemeType().equals("cbc1"))) {
                container.addTrack(new CencMp4TrackImplImpl(source.toString() + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]", trackBox));
            } else {
                container.addTrack(new Mp4TrackImpl(source.toString() + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]", trackBox));
            }
        }

        container.setMatrix(isoFile.getMovieBox().getMovieHeaderBox().getMatrix());
        return container;
    }
}
