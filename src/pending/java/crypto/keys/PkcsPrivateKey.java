/*
 * Presents a parsed private key through java.security.PrivateKey. The constructor reads an ig.b_2
 * key-info object into two fields, algorithmId and keyStructure. getEncoded rebuilds the encoding
 * from both fields and returns null if that throws IOException. Equality, hashing and the
 * algorithm name use only keyStructure.
 */
package crypto.keys;

import dg.v_2;

import java.io.IOException;
import java.security.PrivateKey;

public class PkcsPrivateKey
    implements PrivateKey
{
    /**
     * Transient, so default Java serialization leaves this and algorithmId out of the stream.
     */
    private transient wg.a_2 keyStructure;
    private transient v_2 algorithmId;

    public PkcsPrivateKey(
        ig.b_2 keyInfo)
        throws IOException
    {
        initFromKeyInfo(keyInfo);
    }

    private void initFromKeyInfo(
        ig.b_2 keyInfo)
        throws IOException
    {
        this.algorithmId = keyInfo.C();
        this.keyStructure = (wg.a_2)ah.a_2.b(keyInfo);
    }

    public boolean equals(
        Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (!(o instanceof PkcsPrivateKey))
        {
            return false;
        }

        PkcsPrivateKey other = (PkcsPrivateKey)o;

        // algorithmId is not compared, so two keys that differ only in that field are equal.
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
            return ah.b_2.a(keyStructure, algorithmId).getEncoded();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public int hashCode()
    {
        // Multiplication binds first, so the result is b() + (j * 37); for example, b() = 1 and j
        // = 2 give 1 + 74 = 75.
        return keyStructure.b() + nh.a_2.j(keyStructure.a()) * 37;
    }
}
