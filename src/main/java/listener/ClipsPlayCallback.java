package listener;

/** Marks the activity that hosts the clips player (ClipsNewFragment looks for it on its host). */
public interface ClipsPlayCallback {
}
