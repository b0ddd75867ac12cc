/*
 * Holds the eight fields of one 32-bit sample-flags word, unpacks them from a ByteBuffer in the
 * constructor and packs them back with writeTo, using the bit layout given in the constructor's
 * comment. equals and hashCode both cover every field.
 */
package media.isobmff;

import java.nio.ByteBuffer;

import unnamed.BillingUtils;

public final class SampleFlags {
    /**
     * The no-argument constructor leaves padValue and reserved at their default of 0, like the
     * explicitly zeroed fields below.
     */
    public byte padValue;
    public byte reserved;
    public byte isLeading = (byte) 0;
    public byte dependsOn = (byte) 0;
    public byte isDependedOn = (byte) 0;
    public byte hasRedundancy = (byte) 0;
    public boolean isDiffSample = false;
    public int degradationPriority = 0;

    public SampleFlags() {
    }
    public SampleFlags(ByteBuffer bb) {
        // 32-bit layout: reserved(4) isLeading(2) dependsOn(2) isDependedOn(2) hasRedundancy(2) padValue(3) isDiffSample(1) degradationPriority(16)
        long l = BillingUtils.readUInt32(bb);
        // The long value from readUInt32 is masked and shifted once per field. For example,
        // 0x01010000 gives dependsOn 1, isDiffSample true and all other fields 0.
        this.reserved = (byte) ((~268435455L & l) >> 28);
        this.isLeading = (byte) ((201326592L & l) >> 26);
        this.dependsOn = (byte) ((50331648L & l) >> 24);
        this.isDependedOn = (byte) ((12582912 & l) >> 22);
        this.hasRedundancy = (byte) ((3145728 & l) >> 20);
        this.padValue = (byte) ((917504 & l) >> 17);
        // The single bit 16 becomes a boolean: set gives true, clear gives false.
        this.isDiffSample = ((65536 & l) >> 16) > 0;
        // The low 16 bits give degradationPriority, in the range 0 to 65535.
        this.degradationPriority = (int) (l & 65535);
    }

    /**
     * Packs each field back by shifting it to its start bit and OR-ing it into an int, then writes
     * 4 bytes with putInt in bb's byte order. With dependsOn 1, isDiffSample true and the rest 0,
     * this writes 0x01010000, the constructor example.
     */
    public final void writeTo(ByteBuffer bb) {
        int l = 0;
        l |= this.reserved << 28;
        l |= this.isLeading << 26;
        l |= this.dependsOn << 24;

        l |= this.isDependedOn << 22;
        l |= this.hasRedundancy << 20;

        l |= this.padValue << 17;
        l |= (this.isDiffSample ? 1 : 0) << 16;
        l |= this.degradationPriority;
        bb.putInt(l);
    }

    /**
     * All eight fields are compared, so two instances parsed from the same word are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SampleFlags that = (SampleFlags) o;
        if (isLeading != that.isLeading) {
            return false;
        }
        if (reserved != that.reserved) {
            return false;
        }
        if (degradationPriority != that.degradationPriority) {
            return false;
        }
        if (dependsOn != that.dependsOn) {
            return false;
        }
        if (hasRedundancy != that.hasRedundancy) {
            return false;
        }
        if (isDependedOn != that.isDependedOn) {
            return false;
        }
        if (isDiffSample != that.isDiffSample) {
            return false;
        }
        return padValue == that.padValue;
    }

    /**
     * Combines the same eight fields as equals with the factor 31, so equal objects hash alike.
     */
    @Override
    public final int hashCode() {
        int result = reserved;
        result = 31 * result + isLeading;
        result = 31 * result + dependsOn;
        result = 31 * result + isDependedOn;
        result = 31 * result + hasRedundancy;
        result = 31 * result + padValue;
        result = 31 * result + (isDiffSample ? 1 : 0);
        result = 31 * result + degradationPriority;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SampleFlags{reserved=");
        sb.append(reserved);
        sb.append(", isLeading=");
        sb.append(isLeading);
        sb.append(", depOn=");
        sb.append(dependsOn);
        sb.append(", isDepOn=");
        sb.append(isDependedOn);
        sb.append(", hasRedundancy=");
        sb.append(hasRedundancy);
        sb.append(", padValue=");
        sb.append(padValue);
        sb.append(", isDiffSample=");
        sb.append(isDiffSample);
        sb.append(", degradPrio=");
        return com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.codec.net.a_2.n(sb, degradationPriority, '}');
    }
}
