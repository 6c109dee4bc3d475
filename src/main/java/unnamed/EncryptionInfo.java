/*
 * Immutable value holding a server public key together with the client's public and private keys,
 * compared and hashed over all three.
 */
package unnamed;

import java.security.PrivateKey;
import java.security.PublicKey;

public final class EncryptionInfo {
	public final PublicKey serverPublic;
	public final PublicKey clientPublic;
	public final PrivateKey clientPrivate;

	public EncryptionInfo(PublicKey publicKey, PublicKey publicKey2, PrivateKey privateKey) {
		this.serverPublic = publicKey;
		this.clientPublic = publicKey2;
		this.clientPrivate = privateKey;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EncryptionInfo)) {
			return false;
		}
		EncryptionInfo encryptors = (EncryptionInfo) obj;
		// Two instances are equal only when all three keys are equal by the keys' own equals.
		return this.serverPublic.equals(encryptors.serverPublic) && this.clientPublic.equals(encryptors.clientPublic) && this.clientPrivate.equals(encryptors.clientPrivate);
	}

	@Override
	public final int hashCode() {
		// Combines the hashes with a multiplier of 31 in field order; for example, hashes s, c and
		// p give (s*31 + c)*31 + p.
		return this.clientPrivate.hashCode() + ((this.clientPublic.hashCode() + (this.serverPublic.hashCode() * 31)) * 31);
	}

	@Override
	public final String toString() {
		PublicKey publicKey = this.serverPublic;
		PublicKey publicKey2 = this.clientPublic;
		PrivateKey privateKey = this.clientPrivate;
		return "EncryptionInfo(serverPublic=" + publicKey + ", clientPublic=" + publicKey2 + ", clientPrivate=" + privateKey + ")";
	}
}
