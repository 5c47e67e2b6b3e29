package net.obvaria.sdk;

/** One face: its position and its feature code. */
public class CodeInfo {
	private final FRect pos;
	private byte[] code;

	public CodeInfo(FRect pos) {
		this.pos = pos;
	}

	public FRect getPos() {
		return pos;
	}

	public byte[] getCode() {
		return code;
	}

	public void setCode(byte[] code) {
		this.code = code;
	}
}
