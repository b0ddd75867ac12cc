/*
 * Sets up audio conversion between two MediaCodecs: it reads sample rate and channel count from
 * both formats, accepts only mono or stereo on each side, and picks a channel mixer from the two
 * counts. It also holds queues, pending sample buffers and last timestamps for data moving between
 * the codecs and the output sink.
 */
package media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ShortBuffer;
import java.util.ArrayDeque;

public final class AudioResampler {
  public static final logging.Logger LOGGER = new logging.Logger(AudioResampler.class.getSimpleName());

  public final conversion.SampleConverter sampleConverter;
  public final errors.ErrorHandler errorHandler;
  public final sink.OutputSink outputSink;

  public final MediaCodec inputCodec;
  public final MediaCodec outputCodec;

  public final int inputSampleRate;
  public final int outputSampleRate;
  public final int inputChannelCount;

  public final remix.ChannelMixer channelMixer;

  public final ArrayDeque inputQueue = new ArrayDeque();
  public final ArrayDeque outputQueue = new ArrayDeque();

  /**
   * Both start at Long.MIN_VALUE, so any real timestamp compares greater than the initial value.
   */
  public long lastInputTimeUs;
  public long lastOutputTimeUs;

  public ShortBuffer pendingInput;
  public ShortBuffer pendingOutput;

  public AudioResampler(MediaCodec inputCodec, MediaFormat inputFormat, MediaCodec outputCodec, MediaFormat outputFormat, sink.OutputSink outputSink, conversion.SampleConverter sampleConverter, errors.ErrorHandler errorHandler) {
    int outputChannelCount;

    lastInputTimeUs = Long.MIN_VALUE;
    lastOutputTimeUs = Long.MIN_VALUE;

    this.inputCodec = inputCodec;
    this.outputCodec = outputCodec;
    this.outputSink = outputSink;
    this.outputSampleRate = outputFormat.getInteger("sample-rate");
    this.inputSampleRate = inputFormat.getInteger("sample-rate");
    outputChannelCount = outputFormat.getInteger("channel-count");
    this.inputChannelCount = inputFormat.getInteger("channel-count");

    String message;
    // Output is checked first, so when both sides are invalid the message names the output count;
    // either failure throws before the mixer, converter and error handler are stored.
    if (outputChannelCount != 1 && outputChannelCount != 2) {
      message = "Output channel count (" + outputChannelCount + ") not supported.";
      throw new UnsupportedOperationException(message);

    } else if (this.inputChannelCount != 1 && this.inputChannelCount != 2) {
      message = "Input channel count (" + this.inputChannelCount + ") not supported.";
      throw new UnsupportedOperationException(message);

    } else {
      // For example 2 input channels and 1 output give DOWNMIX, 1 and 2 give UPMIX, and equal
      // counts give PASSTHROUGH.
      if (this.inputChannelCount > outputChannelCount) {
        this.channelMixer = remix.ChannelMixer.DOWNMIX;

      } else if (this.inputChannelCount < outputChannelCount) {
        this.channelMixer = remix.ChannelMixer.UPMIX;

      } else {
        this.channelMixer = remix.ChannelMixer.PASSTHROUGH;
      }
      this.sampleConverter = sampleConverter;
      this.errorHandler = errorHandler;
    }
  }

}
