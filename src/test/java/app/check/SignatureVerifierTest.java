/*
 * Checks that SignatureVerifier.findMatchingSignature picks, from candidate certificates, the one
 * whose bytes equal the package's only signature, relying on Certificate's byte equality.
 */
package app.check;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {
    @Test
    public void findsTheSingleSignerAmongCandidatesOnly() {
        Certificate a = new ByteArrayCertificate(new byte[] {1, 2});
        Certificate b = new ByteArrayCertificate(new byte[] {3, 4});
        PackageInfo info = new PackageInfo();
        info.signatures = new Signature[] {new Signature(new byte[] {3, 4})};
        // assertSame shows the result is the candidate object itself, not a certificate built from
        // the signature.
        assertSame(b, SignatureVerifier.findMatchingSignature(info, a, b));
        // The signer isn't among the candidates, so the result is null.
        assertNull(SignatureVerifier.findMatchingSignature(info, a));
        // With two signers, both of them candidates, the result is still null: a match needs
        // exactly one signature.
        info.signatures = new Signature[] {new Signature(new byte[] {3, 4}), new Signature(new byte[] {1, 2})};
        assertNull(SignatureVerifier.findMatchingSignature(info, a, b));
    }
}
