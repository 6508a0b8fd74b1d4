/*
 * Presents bytes spread across several arrays as one immutable ByteString, without joining them.
 * Reads, comparisons, hashing and writing to a Buffer walk the segments in order. Each of these
 * starts at the index Segments.segment returns for an offset and translates logical offsets
 * through directory. Text, base64 and lowercase conversions instead copy everything into one
 * contiguous ByteString and delegate to it. Example layout used below: segments of 3 and 5 bytes
 * starting at array positions 2 and 0 give directory [3, 8, 2, 0].
 */
package app.bytes

import bytesupport.Hashes
import bytesupport.Segments

/**
 * An immutable byte string composed of segmented byte arrays in [segments].
 * The [directory] data is joined into this array. It holds two meanings:
 * 1. directory[s] is the end byte offset of segment[s] in the ByteString; and
 * 2. directory[segments.size + s] is the start byte offset in [segments] of segment[s].
 */
public class SegmentedByteString(
    @Transient val segments: Array<ByteArray>,
    @Transient val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {

    private fun asByteString() = ByteString(toByteArray())

    override fun toAsciiLowercase(): ByteString = asByteString().toAsciiLowercase()

    /**
     * Segments wrap the existing arrays instead of copying bytes. With the example layout, offset
     * 1 and byteCount 5 take array range [3,5) of segment 0 (2 bytes), then range [0,3) of segment
     * 1 (3 bytes).
     */
    override fun writeTo(buffer: Buffer, offset: Int, byteCount: Int) {
        var segmentIndex = Segments.segment(this, offset)

        var byteOffsetRemaining = offset

        while (byteOffsetRemaining < offset + byteCount) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentLimit = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segments.size + segmentIndex]
            // The chunk ends at the range end or the segment end, whichever comes first, minus the
            // bytes already consumed.
            val bytesToCopy = minOf(offset + byteCount, segmentOffset + segmentLimit) - byteOffsetRemaining
            val segmentCopy =
                Segment(
                    segments[segmentIndex],
                    segmentPos + byteOffsetRemaining - segmentOffset,
                    segmentPos + byteOffsetRemaining - segmentOffset + bytesToCopy,
                    true,
                    false,
                )

            // The buffer keeps its segments in a circular list. An empty buffer gets a one-node
            // loop; otherwise the copy is pushed after the tail, which is head.prev.
            if (buffer.head == null) {
                segmentCopy.prev = segmentCopy
                segmentCopy.next = segmentCopy
                buffer.head = segmentCopy
            } else {
                buffer.head!!.prev!!.push(segmentCopy)
            }

            byteOffsetRemaining += bytesToCopy
            segmentIndex++
        }

        // The size is added once for the whole range, not per chunk.
        buffer.size += byteCount
    }

    fun copyToByteArray(): ByteArray {
        val result = ByteArray(size)
        var byteOffset = 0

        segments.forEachIndexed { i, segment ->
            val offset = directory[segments.size + i]
            val limit = directory[i]
            // Directory entries are cumulative end offsets, so a segment's length is its end minus
            // the previous end; with the example, 3 and then 8 - 3 = 5.
            val bytesToCopy = limit - byteOffset

            segment.copyInto(
                destination = result,
                destinationOffset = byteOffset,
                startIndex = offset,
                endIndex = offset + bytesToCopy
            )

            byteOffset += bytesToCopy
        }

        return result
    }

    override fun base64(): String = asByteString().base64()

    override fun digest(algorithm: String): ByteString = Hashes.digest(this, algorithm)

    /**
     * Equality is by content against any ByteString, segmented or not, once the sizes match.
     */
    override fun equals(other: Any?) = other === this ||
        (other is ByteString && other.size == size && rangeEquals(0, other, 0, size))

    override fun hashCode(): Int {
        // Zero marks an uncomputed hash, so a hash that truly equals 0 is recomputed on every
        // call.
        val result = hashCode
        if (result != 0) return result

        var h = 1
        var byteOffset = 0

        segments.forEachIndexed { i, segment ->
            val offset = directory[segments.size + i]
            val limit = directory[i]
            val bytesToCopy = limit - byteOffset

            for (segmentOffset in offset until (bytesToCopy + offset)) {
                // This uses the 31-multiplier polynomial starting from 1 over the concatenated
                // bytes, the same formula as java.util.Arrays.hashCode.
                h = 31 * h + segment[segmentOffset]
            }

            byteOffset += bytesToCopy
        }

        hashCode = h
        return h
    }

    /**
     * The last end offset is the total length; this requires at least one segment.
     */
    override fun size() = directory[segments.size - 1]

    override fun utf8() = asByteString().utf8()

    override fun toByteArray() = copyToByteArray()

    override fun toString() = asByteString().toString()

    override fun getByte(pos: Int): Byte {
        checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
        val s = Segments.segment(this, pos)
        val segmentOffset = if (s == 0) 0 else directory[s - 1]
        val segmentPos = directory[segments.size + s]
        // With the example layout, pos 4 falls in segment 1, whose logical start is 3 and array
        // start is 0, so the byte is segments[1][1].
        return segments[s][pos - segmentOffset + segmentPos]
    }

    override fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean {
        // Negative offsets and ranges running past this string's end fail immediately; bounds on
        // other are left to other's own rangeEquals.
        if (offset < 0 || offset > size - byteCount) return false

        var segmentIndex = Segments.segment(this, offset)

        var byteOffsetRemaining = offset
        var otherOffsetRemaining = otherOffset

        while (byteOffsetRemaining < offset + byteCount) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentLimit = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segments.size + segmentIndex]
            val bytesToCopy = minOf(offset + byteCount, segmentOffset + segmentLimit) - byteOffsetRemaining

            // Each chunk is handed to other's array-based rangeEquals, and the first mismatch
            // stops the walk.
            if (!other.rangeEquals(otherOffsetRemaining, segments[segmentIndex], segmentPos + byteOffsetRemaining - segmentOffset, bytesToCopy)) {
                return false
            }

            otherOffsetRemaining += bytesToCopy
            byteOffsetRemaining += bytesToCopy
            segmentIndex++
        }

        return true
    }

    override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        // Both ranges are bounds-checked up front, so the per-segment comparisons below stay
        // inside both arrays.
        if (offset < 0 || offset > size - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount
        ) { return false }

        var segmentIndex = Segments.segment(this, offset)

        var byteOffsetRemaining = offset
        var otherOffsetRemaining = otherOffset

        while (byteOffsetRemaining < offset + byteCount) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentLimit = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segments.size + segmentIndex]
            val bytesToCopy = minOf(offset + byteCount, segmentOffset + segmentLimit) - byteOffsetRemaining

            if (!segments[segmentIndex].rangeEquals(segmentPos + byteOffsetRemaining - segmentOffset, other, otherOffsetRemaining, bytesToCopy)) {
                return false
            }

            otherOffsetRemaining += bytesToCopy
            byteOffsetRemaining += bytesToCopy
            segmentIndex++
        }

        return true
    }
}
