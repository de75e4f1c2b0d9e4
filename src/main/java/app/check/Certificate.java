/*
 * Gives certificates value equality: equals compares getBytes contents across any Certificate
 * subclasses, and hashCode hashes the same contents, so equal certificates share a hash.
 */
package app.check;

import java.util.Arrays;

//A signing certificate that equals another by its bytes
abstract class Certificate {

    //Returns the encoded bytes of the certificate
    abstract byte[] getBytes();

    @Override
    public boolean equals(Object other) {
        return other instanceof Certificate && Arrays.equals(getBytes(), ((Certificate) other).getBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBytes());
    }
}
