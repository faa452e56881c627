/*
 * Provides the SM3 hashing steps. pad appends padding and the bit length to the final data.
 * compressBlocks converts a 32-byte state and a 64-byte block to words, runs compress and returns
 * the new state bytes. compress expands the block and runs 64 rounds over eight registers, XORing
 * the result into the input state. Rotations inside compress go through the byte-based
 * rotateLeftBytes.
 */
package cn.org.bjca.wsecx.soft.crypto;

import java.math.BigInteger;

import cn.org.bjca.wsecx.outter.util.ByteUtil;

class SM3Digest {
   public static final byte[] iv;
   public static int[] roundConstants;

   static {
      // The constant's top byte is below 0x80, so toByteArray adds no sign byte and iv is exactly
      // 32 bytes, or eight words.
      iv = (new BigInteger("7380166f4914b2b9172442d7da8a0600a96f30bc163138aae38dee4db0fb0e4e", 16)).toByteArray();
      roundConstants = new int[64];

      int i;
      // Rounds 0 to 15 use one constant and rounds 16 to 63 another, matching the j <= 15 switch
      // in ffRound and ggRound.
      for(i = 0; i < 16; ++i) {
         roundConstants[i] = 2043430169;
      }

      for(i = 16; i < 64; ++i) {
         roundConstants[i] = 2055708042;
      }

   }

   /**
    * Lengths must be multiples of four, because toWords copies four bytes at a time and throws on
    * a short tail.
    */
   public static byte[] compressBlocks(byte[] state, byte[] block) {
      int[] stateWords = toWords(state);
      int[] blockWords = toWords(block);
      int[] result = compress(stateWords, blockWords);
      byte[] bytes = toBytes(result);
      return bytes;
   }

   /**
    * Extends the 16 block words to 68 with the P1 recurrence, then sets wPrime[j] = w[j] ^ w[j +
    * 4], so wPrime[63] reads w[67].
    */
   private static int[][] expandMessage(int[] block) {
      int[] w = new int[68];
      int[] wPrime = new int[64];

      int i;
      for(i = 0; i < block.length; ++i) {
         w[i] = block[i];
      }

      for(i = 16; i < 68; ++i) {
         w[i] = permuteP1(w[i - 16] ^ w[i - 9] ^ rotateLeftBytes(w[i - 3], 15)) ^ rotateLeftBytes(w[i - 13], 7) ^ w[i - 6];
      }

      for(i = 0; i < 64; ++i) {
         wPrime[i] = w[i] ^ w[i + 4];
      }

      int[][] expanded = new int[][]{w, wPrime};
      return expanded;
   }

   private static int permuteP1(int value) {
      return value ^ rotateLeftBytes(value, 15) ^ rotateLeftBytes(value, 23);
   }

   private static byte[] reverseBytes(byte[] data) {
      int length = data.length;
      byte[] reversed = new byte[length];

      for(int i = 0; i < length; ++i) {
         reversed[i] = data[length - i - 1];
      }

      return reversed;
   }

   private static int[] toWords(byte[] data) {
      int[] words = new int[data.length / 4];
      byte[] word = new byte[4];

      for(int i = 0; i < data.length; i += 4) {
         System.arraycopy(data, i, word, 0, 4);
         words[i / 4] = bytesToInt(word);
      }

      return words;
   }

   /**
    * Moves the first count bytes to the end, so count 1 turns b0 b1 b2 b3 into b1 b2 b3 b0.
    */
   private static byte[] rotateBytes(byte[] data, int count) {
      byte[] rotated = new byte[data.length];
      System.arraycopy(data, count, rotated, 0, data.length - count);
      System.arraycopy(data, 0, rotated, data.length - count, count);
      return rotated;
   }

   private static int bytesToInt(byte[] data) {
      return ByteUtil.toInt(reverseBytes(data));
   }

   private static int ffRound(int j, int x, int y, int z) {
      return j >= 0 && j <= 15 ? xor3(x, y, z) : choose(x, y, z);
   }

   private static byte[] toBytes(int[] words) {
      byte[] bytes = new byte[words.length * 4];

      for(int i = 0; i < words.length; ++i) {
         byte[] word = intToBytes(words[i]);
         System.arraycopy(word, 0, bytes, i * 4, 4);
      }

      return bytes;
   }

   private static int permuteP0(int value) {
      rotateLeft(value, 9);
      int rotated9 = rotateLeftBytes(value, 9);
      rotateLeft(value, 17);
      return value ^ rotated9 ^ rotateLeftBytes(value, 17);
   }

   public static int[] compress(int[] state, int[] block) {
      int regA = state[0];
      int regB = state[1];
      int regC = state[2];
      int regD = state[3];
      int regE = state[4];
      int regF = state[5];
      int regG = state[6];
      int regH = state[7];
      int[][] expanded = expandMessage(block);
      int[] w = expanded[0];
      int[] wPrime = expanded[1];

      for(int j = 0; j < 64; ++j) {
         // rotateLeftBytes reduces j mod 32, so round 40 rotates the constant by 8 bits.
         int ss1 = rotateLeftBytes(rotateLeftBytes(regA, 12) + regE + rotateLeftBytes(roundConstants[j], j), 7);
         int ss2 = ss1 ^ rotateLeftBytes(regA, 12);
         int tt1 = ggRound(j, regA, regB, regC) + regD + ss2 + wPrime[j];
         int tt2 = ffRound(j, regE, regF, regG) + regH + ss1 + w[j];
         int rotatedB = rotateLeftBytes(regB, 9);
         int rotatedF = rotateLeftBytes(regF, 19);
         int p0 = permuteP0(tt2);
         // All right-hand values come from the previous round's registers, so this reassignment
         // order must keep each old value read before it is overwritten.
         regD = regC;
         regC = rotatedB;
         regH = regG;
         regG = rotatedF;
         regF = regE;
         regE = p0;
         regB = regA;
         regA = tt1;
      }

      int[] result = new int[]{regA ^ state[0], state[1] ^ regB, state[2] ^ regC, state[3] ^ regD, state[4] ^ regE, state[5] ^ regF, state[6] ^ regG, state[7] ^ regH};
      return result;
   }

   // Rotates by whole bytes first, then by the remaining bits across byte boundaries.
   private static int rotateLeftBytes(int value, int distance) {
      int bits = distance % 32;
      byte[] bytes = intToBytes(value);
      int byteCount = bits / 8;
      int bitCount = bits % 8;
      if (byteCount > 0) {
         bytes = rotateBytes(bytes, byteCount);
      }

      if (bitCount > 0) {
         bytes = shiftBytesLeft(bytes, bitCount);
      }

      return bytesToInt(bytes);
   }

   /**
    * Shifts each byte left and fills its low bits from the top of the next byte, wrapping from the
    * last byte to the first, so the array rotates as one bit string. With bits 3, byte i takes the
    * top three bits of byte i + 1.
    */
   private static byte[] shiftBytesLeft(byte[] data, int bits) {
      byte bitsPerByte = 8;
      int length = data.length;
      byte[] shifted = new byte[length];

      for(int i = 0; i < length; ++i) {
         shifted[i] = (byte)((byte)((data[i] & 255) << bits) | (byte)((data[(i + 1) % length] & 255) >> bitsPerByte - bits));
      }

      return shifted;
   }

   private static byte[] intToBytes(int value) {
      return reverseBytes(ByteUtil.fromInt(value));
   }

   private static int ggRound(int j, int x, int y, int z) {
      return j >= 0 && j <= 15 ? parity(x, y, z) : majority(x, y, z);
   }

   /**
    * The bit length counts processedBlocks earlier 64-byte blocks plus this message. For 3 bytes:
    * 448 - 25 = 423, plus one is 424 bits, giving 53 padding bytes and 3 + 53 + 8 = 64 bytes in
    * total.
    */
   public static byte[] pad(byte[] message, int processedBlocks) {
      int padBits = 448 - (message.length * 8 + 1) % 512;
      // Padding spills into a second block here: a 56-byte message gives 960 - 449 + 1 = 512 bits,
      // 64 padding bytes and 128 bytes in total.
      if (padBits < 0) {
         padBits = 960 - (message.length * 8 + 1) % 512;
      }

      ++padBits;
      int padLength = padBits / 8;
      byte[] padding = new byte[padLength];
      padding[0] = -128;
      long bitLength = (long)(message.length * 8 + processedBlocks * 512);
      byte[] padded = new byte[message.length + padLength + 8];
      System.arraycopy(message, 0, padded, 0, message.length);
      int offset = 0 + message.length;
      System.arraycopy(padding, 0, padded, offset, padding.length);
      offset += padding.length;
      byte[] lengthBytes = reverseBytes(ByteUtil.fromLong(bitLength));
      System.arraycopy(lengthBytes, 0, padded, offset, lengthBytes.length);
      return padded;
   }

   /**
    * Java masks shift counts to five bits, so distance 0 yields value >>> 0 | value, which is
    * value.
    */
   public static int rotateLeft(int value, int distance) {
      return value >>> 32 - distance | value << distance;
   }

   private static int xor3(int x, int y, int z) {
      return x ^ y ^ z;
   }

   private static int majority(int x, int y, int z) {
      return x & z | x & y | y & z;
   }

   private static int parity(int x, int y, int z) {
      return x ^ y ^ z;
   }

   private static int choose(int x, int y, int z) {
      return ~x & z | y & x;
   }
}
