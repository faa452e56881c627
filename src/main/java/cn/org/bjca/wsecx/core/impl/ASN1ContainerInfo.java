/*
 * Maps an eight-element ASN.1 sequence to typed fields and back. getInstance either returns an
 * existing instance or wraps a parsed sequence. The private constructor takes each element by
 * position, and toASN1Object writes the fields back in the same order as a DER sequence. Elements
 * 4 to 6 go through the Bouncy Castle X.509 AlgorithmIdentifier parser and are then wrapped in the
 * local AlgorithmIdentifier type.
 */
package cn.org.bjca.wsecx.core.impl;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.AlgorithmIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public class ASN1ContainerInfo extends ASN1Encodable {
	
	private ASN1Integer version;
	private DERBitString header;
	private ASN1Integer counter;
	private DERBitString salt;
	private AlgorithmIdentifier notBefore;
	private AlgorithmIdentifier notAfter;
	private AlgorithmIdentifier subject;
	private DEROctetString payload;
	
	/**
	 * Each element is read by its index. A shorter sequence or a wrong element type throws at
	 * runtime.
	 */
	private ASN1ContainerInfo(ASN1Sequence se) {
		version = (ASN1Integer)se.getObjectAt(0);
		header = (DERBitString)se.getObjectAt(1);
		counter = (ASN1Integer)se.getObjectAt(2);
		salt = (DERBitString)se.getObjectAt(3);
		notBefore = new AlgorithmIdentifier(org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(se.getObjectAt(4)));
		notAfter=  new AlgorithmIdentifier(org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(se.getObjectAt(5)));
		subject=  new AlgorithmIdentifier(org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(se.getObjectAt(6)));
		payload=(DEROctetString)se.getObjectAt(7);
	}

	/**
	 * An argument that is already decoded is returned as it is. Any type other than this class or
	 * a sequence is rejected. A null argument reaches the throw and fails on getClass with a
	 * NullPointerException.
	 */
	public static ASN1ContainerInfo getInstance(Object obj) {
		if (obj instanceof ASN1ContainerInfo) {
			return (ASN1ContainerInfo) obj;
		} else if (obj instanceof ASN1Sequence) {
			return new ASN1ContainerInfo((ASN1Sequence)obj);
		}
		throw new IllegalArgumentException("Invalid object: " + obj.getClass().getName());
	}

	public ASN1Primitive toASN1Object() {
		// The add order must match the constructor's indexes 0 to 7, or re-parsing the encoding
		// would cast the wrong elements.
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(version);
		v.add(header);
		v.add(counter);
		v.add(salt);
		v.add(notBefore);
		v.add(notAfter);
		v.add(subject);
		v.add(payload);
		return new DERSequence(v);
	}
}
