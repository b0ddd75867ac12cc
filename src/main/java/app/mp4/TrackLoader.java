package app.mp4;

import isofile.IsoFileWrapper;

import com.coremedia.iso.boxes.SchemeTypeBox;
import com.coremedia.iso.boxes.TrackBox;
import com.googlecode.mp4parser.a_2;
import com.googlecode.mp4parser.b_2;

import boxpath.BoxPaths;

import java.io.File;
import java.io.IOException;

import movie.EncryptedTrack;
import movie.PlainTrack;
import movie.TrackContainer;

public final class TrackLoader {
    public static TrackContainer parseTracksFromFile(String filePath) throws IOException {
        return parseTracks(new b_2(new File(filePath)));
    }

    public static TrackContainer parseTracks(a_2 source) throws IOException {
        IsoFileWrapper isoFile = new IsoFileWrapper(source);
        TrackContainer container = new TrackContainer();

        for(TrackBox trackBox : isoFile.getMovieBox().getBoxes(TrackBox.class)) {
            // Only the first sample entry's enc. box is checked; if any box on this path is
            // missing the result is null and the track loads as plain.
            SchemeTypeBox schm = (SchemeTypeBox) BoxPaths.findBox(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            // Tracks protected with the cenc or cbc1 scheme are loaded as encrypted tracks
            if(schm != null && (schm.getSchemeType().equals("cenc") || schm.getSchemeType().equals("cbc1"))) {
                // The track name is the source text followed by the track id in brackets, e.g.
                // "...[2]" for track 2.
                container.addTrack(new EncryptedTrack(source.toString() + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]", trackBox));
            } else {
                container.addTrack(new PlainTrack(source.toString() + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]", trackBox));
            }
        }

        // The movie header matrix is copied once for the whole container, not per track.
        container.matrix = isoFile.getMovieBox().getMovieHeaderBox().getMatrix();
        return container;
    }
}
