package unnamed;

/**
 * One round over a shared CipherState. The byte arrays are passed through; the rounds work on the
 * state's fields.
 */
interface RoundFunction {
    void transform(byte[] input, byte[] output);
}
