/*
 * Wraps a byte array as a Certificate; the array is kept and returned as given, with no copy.
 */
package app.check;

//A certificate made from a signature's bytes
class ByteArrayCertificate extends Certificate {

    ByteArrayCertificate(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    byte[] getBytes() {
        return bytes;
    }

    private final byte[] bytes;
}
