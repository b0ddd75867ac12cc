// Stand-in for K4LVideoTrimmer's video listener (the library is served only from JitPack).
package life.knowledge4.videotrimmer.interfaces;

public interface OnK4LVideoListener {
    void onVideoPrepared(int totalVideoDurationMs);
}
