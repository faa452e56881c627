/*
 * Holds the four parts of an SM2 ciphertext (point coordinates x and y, a hash, and the encrypted
 * bytes) and converts them to and from other forms. The sequence constructor fills them from four
 * ASN.1 elements, and toASN1Object writes them back in that order, while toByteArray builds the
 * raw form.
 */
package cn.org.bjca.wsecx.soft.core;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.DERInteger;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import cn.org.bjca.wsecx.outter.util.Arrays;

import java.math.BigInteger;
import java.util.Enumeration;

public class SM2Cipher extends ASN1Encodable {

	private BigInteger x;
	private BigInteger y;
	private byte[] hash;
	private byte[] encrypted;
	public SM2Cipher(byte[] encryptedData){
		
	}

	public BigInteger getX() {
		return x;
	}

	public BigInteger getY() {
		return y;
	}

	@Override
	public ASN1Primitive toASN1Object() {
		ASN1EncodableVector vector =new ASN1EncodableVector();
		vector.add(new DERInteger(getX()));
		vector.add(new DERInteger(getY()));
		vector.add(new DEROctetString(hash));
		vector.add(new DEROctetString(encrypted));
		return new DERSequence(vector);
	}
	
	public byte[] toByteArray() {

		// The raw form is 0x04 || x || y || encrypted || hash. This puts encrypted before hash,
		// the reverse of the ASN.1 order. x and y are each written as 32 unsigned bytes.
		return Arrays.byteArrayConcat(new byte[] { 0x04 }, toFixedBytes(this.getX()),
				toFixedBytes(this.getY()), encrypted, hash);

	}

	/**
	 * Fits v into exactly 32 bytes: a shorter array is right-aligned behind zero bytes, and a
	 * longer one keeps only its last 32 bytes. For example, a 256-bit x with its top bit set gives
	 * 33 bytes from toByteArray, and the leading sign byte is dropped.
	 */
	private static byte[] toFixedBytes(BigInteger v) {
		byte[] b = v.toByteArray();
		byte[] out = new byte[32];
		if (b.length > 32) {
			System.arraycopy(b, b.length - 32, out, 0, 32);
		} else {
			System.arraycopy(b, 0, out, 32 - b.length, b.length);
		}
		return out;
	}

	/**
	 * Reads the elements in the order toASN1Object writes them, so an object built here encodes
	 * back to the same layout.
	 */
	public SM2Cipher(ASN1Sequence seq) {
		if (seq.size() != 4) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}

		Enumeration e = seq.getObjects();

		this.x = DERInteger.getInstance(e.nextElement()).getPositiveValue();
		this.y = DERInteger.getInstance(e.nextElement()).getPositiveValue();
		this.hash = ASN1OctetString.getInstance(e.nextElement()).getOctets();
		this.encrypted = ASN1OctetString.getInstance(e.nextElement()).getOctets();
	}
}
