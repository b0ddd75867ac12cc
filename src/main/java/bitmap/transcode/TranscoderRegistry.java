/*
 * Chooses a transcoder for a source and target class pair from a list of registered entries. Both
 * lookups first check whether the source class already fits the target. If it does, getTranscoder
 * returns a shared identity transcoder and findTranscodeClasses returns only the target. Otherwise
 * the entries are scanned in list order. An entry matches when its source accepts the resource
 * class and its target fits the requested class. Both methods are synchronized on the registry
 * instance.
 */
package bitmap.transcode;

import java.util.ArrayList;

import unnamed.AppSetup;

public final class TranscoderRegistry {
    /**
     * Holds TranscoderEntry objects; list order decides which entry wins when several match.
     */
    public final ArrayList transcoders = new ArrayList();

    public final synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> resourceClass, Class<R> transcodeClass) {
        if (transcodeClass.isAssignableFrom(resourceClass))
            return AppSetup.identityTranscoder;

        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) transcoders) {
            if (entry.sourceClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.targetClass)) {
                // The first match wins, even if a later entry has a more specific type.
                return entry.transcoder;
            }
        }

        // Reached only when neither the identity case nor any entry applies.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + transcodeClass);
    }

    public final synchronized ArrayList findTranscodeClasses(Class resourceClass, Class transcodeClass) {
        ArrayList results = new ArrayList();
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            results.add(transcodeClass);
            return results;
        }

        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) transcoders) {
            if (entry.sourceClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.targetClass)) {
                // Adds the requested class once for each matching entry, so two matching entries
                // give a two-element list.
                results.add(transcodeClass);
            }
        }

        return results;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> targetClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> sourceClass, Class<R> targetClass, ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }
    }

}
