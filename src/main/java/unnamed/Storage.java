/*
 * Keeps the volume in memory, where -1 means not loaded yet. The first getVolume sets 50, then
 * replaces it with the first byte of record 1 when the store has any record. setVolume changes
 * only the memory copy. save writes one byte, adding the record the first time and replacing
 * record 1 after that.
 */
package unnamed;

import java.io.IOException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// settings kept in a record store: one record, the volume
public final class Storage {
	private static final String NAME = "settings";
	static int volume = -1;
	
	public static final int getVolume() {
		if (volume == -1) {
			volume = 50;
			try {
				RecordStore store = RecordStore.openRecordStore(NAME, true);
				if (store.getNumRecords() > 0)
					volume = store.getRecord(1)[0];
				store.closeRecordStore();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
		return volume;
	}
	
	public static final void setVolume(int value) {
		volume = value;
	}
	
	public static final void save() throws IOException {
		// stored as one signed byte: values 0..127 read back unchanged, while 200 reads back as
		// -56.
		byte[] record = {(byte) getVolume()};
		try {
			RecordStore store = RecordStore.openRecordStore(NAME, true);
			try {
				if (store.getNumRecords() == 0)
					store.addRecord(record, 0, 1);
				else
					store.setRecord(1, record, 0, 1);
			} finally {
				// the finally closes the store even when addRecord or setRecord throws.
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			throw new IOException(e.toString());
		}
	}
}
