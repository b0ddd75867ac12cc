/*
 * Base for frame rate conversion; ReciprocalConverter stores each rate as its per-frame interval,
 * plus a running accumulator and frame count that start at zero.
 */
package media;

public abstract class FrameRateConverter {
  public static final logging.Logger LOGGER =
      new logging.Logger(FrameRateConverter.class.getSimpleName());


  public static final class ReciprocalConverter extends FrameRateConverter {

    public final double inFrameRateReciprocal;
     public final double outFrameRateReciprocal;

    public double accumulator;
     public int frameCount;

    public ReciprocalConverter(int inFrameRate, int outFrameRate) {
      super();

      // For example rates 30 and 24 give about 0.0333 and 0.0417; a rate of 0 yields Infinity
      // rather than an exception, since the division is on doubles.
      this.inFrameRateReciprocal = 1.0 / (double) inFrameRate;
      this.outFrameRateReciprocal = 1.0 / (double) outFrameRate;
      this.accumulator = 0.0;
      this.frameCount = 0;
      LOGGER.log("inFrameRateReciprocal:" + this.inFrameRateReciprocal + " outFrameRateReciprocal:" + this.outFrameRateReciprocal);
    }
  }

}
