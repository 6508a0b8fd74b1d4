/*
 * Presents a parsed public key through java.security.PublicKey. The constructor converts a jg.b_2
 * key-info object with ah.c_2.a into keyStructure, and any IOException from that conversion aborts
 * construction. getEncoded re-encodes from keyStructure alone and returns null on IOException.
 * equals and hashCode use the same two keyStructure values, so equal keys hash alike.
 */
package crypto.keys;

import java.io.IOException;
import java.security.PublicKey;

public class X509PublicKey
    implements PublicKey
{
    private transient wg.b_2 keyStructure;

    public X509PublicKey(
        jg.b_2 keyInfo)
        throws IOException
    {
        initFromKeyInfo(keyInfo);
    }

    private void initFromKeyInfo(
        jg.b_2 keyInfo)
        throws IOException
    {
        this.keyStructure = (wg.b_2)ah.c_2.a(keyInfo);
    }

    public boolean equals(
        Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (!(o instanceof X509PublicKey))
        {
            return false;
        }

        X509PublicKey other = (X509PublicKey)o;

        // The instanceof test is against this class only, so an X509PublicKey never equals a
        // PkcsPrivateKey, even with matching values.
        return (keyStructure.b() == other.keyStructure.b() && nh.a_2.a(keyStructure.a(), other.keyStructure.a()));
    }

    public final String getAlgorithm()
    {
        return wg.c_2.a(keyStructure.b());
    }

    public byte[] getEncoded()
    {
        try
        {
            return ah.d_2.a(keyStructure).getEncoded();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public String getFormat()
    {
        return "X.509";
    }

    public int hashCode()
    {
        // Evaluated as b() + (j * 37); for example, b() = 2 and j = 3 give 2 + 111 = 113.
        return keyStructure.b() + nh.a_2.j(keyStructure.a()) * 37;
    }
}
