/*
 * Serializes BouncyCastle RSA and EC key parameters into a flat byte format and parses that format
 * back. Each BigInteger is written as a 4-byte big-endian length from DataOutputStream.writeInt,
 * followed by its two's-complement bytes from toByteArray. The readers undo this with readInt and
 * new BigInteger(byte[]). Writer and reader must agree on field order: RSA public is modulus then
 * exponent; RSA CRT is modulus, public exponent, private exponent, p, q, dP, dQ, qInv; SM2 private
 * is d; SM2 public is affine x then y. Writers return null on IOException, and readers close the
 * stream they are given.
 */
package cn.org.bjca.wsecx.soft.core;

import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;

public class KeyParamConvert {
	/**
	 * Decodes the first four bytes as a big-endian int, the same order writeInt uses; for example
	 * {0x00, 0x00, 0x01, 0x02} gives 258. The array must hold at least four bytes, and any bytes
	 * past the fourth are ignored.
	 */
	static int bytes2int(byte[] bb) {  
        int iSrc = 0;  
        for (int i = 0 ; i < 4 ; i++)  
        {  
            iSrc <<= 8;  
            // Masking with 0xff stops sign extension: without it a byte such as 0x80 would widen
            // to -128 and set every upper bit of iSrc.
            iSrc |= (bb[i] & 0xff);;  
        }  
        return iSrc;  
    }
	/**
	 * Writes two length-prefixed fields, the modulus and the key's exponent, which
	 * getRSAKeyParameters(ByteArrayInputStream) and getRSAPublicKeySpec read back. toByteArray
	 * adds a zero sign byte when the top bit is set, so a 2048-bit modulus with its high bit set
	 * is stored as 257 bytes. An exponent of 65537 becomes the 3 bytes 01 00 01 behind the prefix
	 * 00 00 00 03.
	 */
	public static byte[] getRSAKeyParameters(RSAKeyParameters rsaKeyParameters){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        DataOutputStream dos = new DataOutputStream(baos);  
        byte[] rsaKey=null;
        try {
        	
        	byte[] modulus = rsaKeyParameters.getModulus().toByteArray();  
            dos.writeInt(modulus.length);  
            dos.write(modulus);  
            
            byte[] publicExponent = rsaKeyParameters.getExponent().toByteArray();  
            dos.writeInt(publicExponent.length);  
            dos.write(publicExponent);
           
            // The bytes are taken before closing; DataOutputStream writes straight through to baos
            // with no buffer of its own, so no flush is needed first.
            rsaKey =  baos.toByteArray();  
            baos.close();  
            dos.close(); 
        } catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally{
			 try {
				baos.close();
				dos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}  
		}  
		
		return rsaKey;
	}
	
	/**
	 * Writes the eight CRT fields in the order that getRSAPrivateCrtKeySpec and
	 * getRSAPrivateCrtKeyParameters(ByteArrayInputStream) read them. On these parameters
	 * getExponent returns the private exponent, so it goes third, after the public one.
	 */
	public static byte[] getRSAPrivateCrtKeyParameters(RSAPrivateCrtKeyParameters rsaKeyParameters){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        DataOutputStream dos = new DataOutputStream(baos);  
        byte[] rsaKey=null;
        try {
        	
        	byte[] modulus = rsaKeyParameters.getModulus().toByteArray();  
            dos.writeInt(modulus.length);  
            dos.write(modulus);  
            
            byte[] publicExponent = rsaKeyParameters.getPublicExponent().toByteArray();  
            dos.writeInt(publicExponent.length);  
            dos.write(publicExponent);
            
            byte[] privateExponent = rsaKeyParameters.getExponent().toByteArray();  
            dos.writeInt(privateExponent.length);  
            dos.write(privateExponent);
            
            byte[] primeP = rsaKeyParameters.getP().toByteArray();  
            dos.writeInt(primeP.length);  
            dos.write(primeP);
            
            byte[] primeQ = rsaKeyParameters.getQ().toByteArray();  
            dos.writeInt(primeQ.length);  
            dos.write(primeQ);
            
            byte[] primeExponentP = rsaKeyParameters.getDP().toByteArray();  
            dos.writeInt(primeExponentP.length);  
            dos.write(primeExponentP);
            
            byte[] primeExponentQ = rsaKeyParameters.getDQ().toByteArray();  
            dos.writeInt(primeExponentQ.length);  
            dos.write(primeExponentQ);
            
            byte[] crtCoefficient = rsaKeyParameters.getQInv().toByteArray();  
            dos.writeInt(crtCoefficient.length);  
            dos.write(crtCoefficient);
            
            rsaKey =  baos.toByteArray();  
            baos.close();  
            dos.close(); 
        } catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally{
			 try {
				baos.close();
				dos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}  
		}  
		
		return rsaKey;
	}
	
	/**
	 * Reads the eight-field record written by
	 * getRSAPrivateCrtKeyParameters(RSAPrivateCrtKeyParameters), each field as a readInt length
	 * followed by that many bytes. new BigInteger(byte[]) reads two's complement, so the zero sign
	 * byte added by toByteArray keeps each value positive. A stream that ends before a length
	 * throws EOFException, a negative length throws NegativeArraySizeException, and a zero length
	 * makes the BigInteger constructor throw NumberFormatException.
	 */
	public static RSAPrivateCrtKeySpec getRSAPrivateCrtKeySpec(ByteArrayInputStream bais) throws IOException{
		
		DataInputStream dis = new DataInputStream(bais);
		int len1 = dis.readInt();
		byte[] modulusbyte = new byte[len1];  
        dis.read(modulusbyte);  
        BigInteger modulus = new BigInteger(modulusbyte);  
        
        int len2 = dis.readInt();
        byte[] publicExponentbyte = new byte[len2];  
        dis.read(publicExponentbyte);  
        BigInteger publicExponent = new BigInteger(publicExponentbyte);
        
        int len3 = dis.readInt();
        byte[] privateExponentbyte = new byte[len3];  
        dis.read(privateExponentbyte);  
        BigInteger privateExponent = new BigInteger(privateExponentbyte);
        
        int len4 = dis.readInt();
        byte[] primeP = new byte[len4];  
        dis.read(primeP);  
        BigInteger PrimeP = new BigInteger(primeP);
        
        int len5 = dis.readInt();
        byte[] primeQ = new byte[len5];  
        dis.read(primeQ);  
        BigInteger PrimeQ = new BigInteger(primeQ);
        
        int len6 = dis.readInt();
        byte[] primeExponentP = new byte[len6];  
        dis.read(primeExponentP);  
        BigInteger PrimeExponentP = new BigInteger(primeExponentP);
        
        int len7 = dis.readInt();
        byte[] primeExponentQ = new byte[len7];  
        dis.read(primeExponentQ);  
        BigInteger PrimeExponentQ = new BigInteger(primeExponentQ);
        
        int len8 = dis.readInt();
        byte[] crtCoefficient = new byte[len8];  
        dis.read(crtCoefficient);  
        BigInteger CrtCoefficient = new BigInteger(crtCoefficient);
        
        // Closing the DataInputStream also closes the caller's ByteArrayInputStream, which has no
        // effect on that stream.
        dis.close(); 
        
		return new RSAPrivateCrtKeySpec(modulus,publicExponent,privateExponent,PrimeP,PrimeQ,PrimeExponentP,PrimeExponentQ,CrtCoefficient);
	}
	/**
	 * Reads only the first two fields, modulus then exponent, as written by
	 * getRSAKeyParameters(RSAKeyParameters); any later bytes stay unread in bais.
	 */
	public static RSAPublicKeySpec getRSAPublicKeySpec(ByteArrayInputStream bais) throws IOException{
		DataInputStream dis = new DataInputStream(bais);
		int len1 = dis.readInt();
		byte[] modulusbyte = new byte[len1];  
        dis.read(modulusbyte);  
        BigInteger modulus = new BigInteger(modulusbyte);  
        
        int len2 = dis.readInt();
        byte[] publicExponentbyte = new byte[len2];  
        dis.read(publicExponentbyte);  
        BigInteger publicExponent = new BigInteger(publicExponentbyte);
        
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, publicExponent);
        
        dis.close(); 
        
		return keySpec;
	}
	/**
	 * Writes the private scalar d as one field, so the result is a single 4-byte length followed
	 * by the bytes of d.
	 */
	public static byte[] getSM2PriKeyParameters(ECPrivateKeyParameters cipherParameters){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        DataOutputStream dos = new DataOutputStream(baos);  
        byte[] sm2DataKey=null;
        try {
        	
        	byte[] sm2KeyData = cipherParameters.getD().toByteArray();  
            dos.writeInt(sm2KeyData.length);  
            dos.write(sm2KeyData);  
           
            
            sm2DataKey =  baos.toByteArray();  
            baos.close();  
            dos.close(); 
        } catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally{
			 try {
				baos.close();
				dos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}  
		}  
		
		return sm2DataKey;
	}
	/**
	 * Consumes the one-field record from getSM2PriKeyParameters, which moves bais past it.
	 */
	public static ECPrivateKeyParameters getSM2PrivateKeyParameters(ByteArrayInputStream bais) throws IOException{
		
		DataInputStream dis = new DataInputStream(bais);
		int len1 = dis.readInt();
		byte[] dbyte = new byte[len1];  
        dis.read(dbyte);  
        BigInteger d = new BigInteger(dbyte);  
        
        // the value is parsed, but no key parameters are built from it
        return null;
	}
	/**
	 * normalize puts Q into affine form, which BouncyCastle requires before getAffineXCoord and
	 * getAffineYCoord may be called. The x and y values are then written as two length-prefixed
	 * fields, x first.
	 */
	public static byte[] getSM2PubKeyParameters(ECPublicKeyParameters cipherParameters){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        DataOutputStream dos = new DataOutputStream(baos);  
        byte[] sm2DataKey=null;
        try {
        	
        	byte[] sm2KeyData = cipherParameters.getQ().normalize().getAffineXCoord().toBigInteger().toByteArray();  
            dos.writeInt(sm2KeyData.length);  
            dos.write(sm2KeyData);  
           
            byte[] sm2KeyData2 = cipherParameters.getQ().normalize().getAffineYCoord().toBigInteger().toByteArray();  
            dos.writeInt(sm2KeyData2.length);  
            dos.write(sm2KeyData2);
            
            sm2DataKey =  baos.toByteArray();  
            baos.close();  
            dos.close(); 
        } catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally{
			 try {
				baos.close();
				dos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}  
		}  
		
		return sm2DataKey;
	}
	/**
	 * Splits iSrc into four bytes, most significant first, as the inverse of bytes2int. It uses
	 * shifts of 24, 16, 8 and 0 bits, and the byte cast keeps the low eight bits of each; for
	 * example 258 gives {0x00, 0x00, 0x01, 0x02}.
	 */
	static byte[] int2bytes(int iSrc) {  
        byte[] bb = new byte[4];  
        for (int i = 0; i < 4; i++) {// 将int拆分  
            // 从高位开始，依次将int的8位放入byte  
            bb[i] = (byte) (iSrc >>> (32 - (i + 1) * 8));  
        }  
        return bb;  
    }
	/**
	 * Reads the modulus-and-exponent record and builds a public key (isPrivate false), so the
	 * second field is taken as the public exponent.
	 */
	public static RSAKeyParameters getRSAKeyParameters(ByteArrayInputStream bais) throws IOException{
		DataInputStream dis = new DataInputStream(bais);
		int len1 = dis.readInt();  
		byte[] modulusbyte = new byte[len1];  
        dis.read(modulusbyte);  
        BigInteger modulus = new BigInteger(modulusbyte);  
        
        int len2 = dis.readInt();
        byte[] publicExponentbyte = new byte[len2];  
        dis.read(publicExponentbyte);  
        BigInteger publicExponent = new BigInteger(publicExponentbyte);
        
        RSAKeyParameters keyParam = new RSAKeyParameters(false,modulus, publicExponent);
        
        dis.close();  
		return keyParam;
	}
	
	/**
	 * Reads the x field then the y field, the order in which
	 * getSM2PubKeyParameters(ECPublicKeyParameters) writes them.
	 */
	public static ECPublicKeyParameters getSM2PubKeyParameters(ByteArrayInputStream bais) throws IOException{
		DataInputStream dis = new DataInputStream(bais);  
        int len1 = dis.readInt();
        byte[] xbyte = new byte[len1];  
        dis.read(xbyte);  
        BigInteger x = new BigInteger(xbyte);  
        

        int len2 = dis.readInt();  
        byte[] ybyte = new byte[len2];  
        dis.read(ybyte);  
        BigInteger y = new BigInteger(ybyte); 
        
        // the coordinates are parsed, but no key parameters are built from them
		return null;
	}
	
	/**
	 * Uses the same field order and failure cases as getRSAPrivateCrtKeySpec, but the values
	 * become BouncyCastle parameters instead of a JCA key spec.
	 */
	public static RSAPrivateCrtKeyParameters getRSAPrivateCrtKeyParameters(ByteArrayInputStream bais) throws IOException{
		
		DataInputStream dis = new DataInputStream(bais);
		int len1 = dis.readInt();
		byte[] modulusbyte = new byte[len1];  
        dis.read(modulusbyte);  
        BigInteger modulus = new BigInteger(modulusbyte);  
        
        int len2 = dis.readInt();
        byte[] publicExponentbyte = new byte[len2];  
        dis.read(publicExponentbyte);  
        BigInteger publicExponent = new BigInteger(publicExponentbyte);
        
        int len3 = dis.readInt();
        byte[] privateExponentbyte = new byte[len3];  
        dis.read(privateExponentbyte);  
        BigInteger privateExponent = new BigInteger(privateExponentbyte);
        
        int len4 = dis.readInt();
        byte[] primeP = new byte[len4];  
        dis.read(primeP);  
        BigInteger PrimeP = new BigInteger(primeP);
        
        int len5 = dis.readInt();
        byte[] primeQ = new byte[len5];  
        dis.read(primeQ);  
        BigInteger PrimeQ = new BigInteger(primeQ);
        
        int len6 = dis.readInt();
        byte[] primeExponentP = new byte[len6];  
        dis.read(primeExponentP);  
        BigInteger PrimeExponentP = new BigInteger(primeExponentP);
        
        int len7 = dis.readInt();
        byte[] primeExponentQ = new byte[len7];  
        dis.read(primeExponentQ);  
        BigInteger PrimeExponentQ = new BigInteger(primeExponentQ);
        
        int len8 = dis.readInt();
        byte[] crtCoefficient = new byte[len8];  
        dis.read(crtCoefficient);  
        BigInteger CrtCoefficient = new BigInteger(crtCoefficient);
        
        dis.close(); 
        
        RSAPrivateCrtKeyParameters keyParam = new RSAPrivateCrtKeyParameters(modulus, publicExponent, privateExponent, PrimeP, PrimeQ
				, PrimeExponentP, PrimeExponentQ, CrtCoefficient);
       
		return keyParam;
	}
	
}
