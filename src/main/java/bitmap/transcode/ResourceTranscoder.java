package bitmap.transcode;

import options.Options;

import resource.Resource;

/**
 * Turns a Resource of Z into a Resource of R.
 */
public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
