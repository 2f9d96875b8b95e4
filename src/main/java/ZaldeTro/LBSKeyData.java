/*
 * An empty JCE struct: writeTo puts nothing on the stream and readFrom consumes nothing from it,
 * so an instance carries no data either way.
 */
package ZaldeTro;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The cell the device is in. Only LBSKeyDataHolder names it, and nothing reads or writes its
 * fields, so it has none; the two overrides are the ones JceStruct requires.
 */
public final class LBSKeyData extends JceStruct {

    public void writeTo(JceOutputStream _os) {
    }

    public void readFrom(JceInputStream _is) {
    }
}
