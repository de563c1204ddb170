package memory;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

/**
 * The long overload accepts sizes above Integer.MAX_VALUE, even though a ByteBuffer capacity is
 * itself an int.
 */
public interface BufferAllocator {
    /**
     * Allocates a buffer of the given size.
     *
     * @param size the size of the buffer to allocate
     * @return the allocated buffer
     */
    @NotNull
    ByteBuffer allocate(int size);

    /**
     * Allocates a buffer of the given size.
     *
     * @param size the size of the buffer to allocate
     * @return the allocated buffer
     */
    @NotNull
    ByteBuffer allocate(long size);

    /**
     * Frees the specified buffer.
     *
     * @param buffer the buffer to be freed; must not be {@code null}
     */
    void free(@NotNull ByteBuffer buffer);
}
