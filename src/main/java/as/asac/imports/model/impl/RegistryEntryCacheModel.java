/*
 * Holds a flat, serializable snapshot of a RegistryEntry for the entity cache, with dates kept as
 * epoch milliseconds. writeExternal and readExternal stream the fields in one fixed order, and
 * toEntityModel rebuilds a RegistryEntryImpl from them. Null strings become empty strings both
 * when written and when rebuilt, and Long.MIN_VALUE in a date field stands for a null date.
 * Equality and hashing depend on the primary key alone.
 */
package as.asac.imports.model.impl;

import as.asac.imports.model.RegistryEntry;

import com.liferay.petra.lang.HashUtil;
import com.liferay.petra.string.StringBundler;
import com.liferay.portal.kernel.model.CacheModel;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * The cache model class for representing RegistryEntry in entity cache.
 *
 * @see RegistryEntry
 */
public class RegistryEntryCacheModel
	implements CacheModel<RegistryEntry>, Externalizable {

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof RegistryEntryCacheModel)) {
			return false;
		}

		RegistryEntryCacheModel registryEntryCacheModel =
			(RegistryEntryCacheModel)obj;

		// Only registryEntryId is compared, so two snapshots with the same key but different field
		// values are equal; this keeps equals consistent with hashCode.
		if (registryEntryId == registryEntryCacheModel.registryEntryId) {
			return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		// The hash is derived from registryEntryId only, so equal snapshots always hash alike.
		return HashUtil.hash(0, registryEntryId);
	}

	@Override
	public String toString() {
		// Capacity 27 matches the appends below: 13 labels, 13 values and the closing brace.
		StringBundler sb = new StringBundler(27);

		sb.append("{registryEntryId=");
		sb.append(registryEntryId);
		sb.append(", groupId=");
		sb.append(groupId);
		sb.append(", registryEntryOldId=");
		sb.append(registryEntryOldId);
		sb.append(", registryEntryNewId=");
		sb.append(registryEntryNewId);
		sb.append(", registryEntryClassPK=");
		sb.append(registryEntryClassPK);
		sb.append(", registryEntryUuid=");
		sb.append(registryEntryUuid);
		sb.append(", registryEntryClassName=");
		sb.append(registryEntryClassName);
		sb.append(", registryEntryTypeSettings=");
		sb.append(registryEntryTypeSettings);
		sb.append(", companyId=");
		sb.append(companyId);
		sb.append(", userId=");
		sb.append(userId);
		sb.append(", userName=");
		sb.append(userName);
		sb.append(", createDate=");
		sb.append(createDate);
		sb.append(", modifiedDate=");
		sb.append(modifiedDate);
		sb.append("}");

		return sb.toString();
	}

	@Override
	public RegistryEntry toEntityModel() {
		RegistryEntryImpl registryEntryImpl = new RegistryEntryImpl();

		registryEntryImpl.setRegistryEntryId(registryEntryId);
		registryEntryImpl.setGroupId(groupId);

		// A null string field is given to the entity as an empty string, so the rebuilt entity
		// never holds null for these columns.
		if (registryEntryOldId == null) {
			registryEntryImpl.setRegistryEntryOldId("");
		}
		else {
			registryEntryImpl.setRegistryEntryOldId(registryEntryOldId);
		}

		if (registryEntryNewId == null) {
			registryEntryImpl.setRegistryEntryNewId("");
		}
		else {
			registryEntryImpl.setRegistryEntryNewId(registryEntryNewId);
		}

		registryEntryImpl.setRegistryEntryClassPK(registryEntryClassPK);

		if (registryEntryUuid == null) {
			registryEntryImpl.setRegistryEntryUuid("");
		}
		else {
			registryEntryImpl.setRegistryEntryUuid(registryEntryUuid);
		}

		if (registryEntryClassName == null) {
			registryEntryImpl.setRegistryEntryClassName("");
		}
		else {
			registryEntryImpl.setRegistryEntryClassName(registryEntryClassName);
		}

		if (registryEntryTypeSettings == null) {
			registryEntryImpl.setRegistryEntryTypeSettings("");
		}
		else {
			registryEntryImpl.setRegistryEntryTypeSettings(
				registryEntryTypeSettings);
		}

		registryEntryImpl.setCompanyId(companyId);
		registryEntryImpl.setUserId(userId);

		if (userName == null) {
			registryEntryImpl.setUserName("");
		}
		else {
			registryEntryImpl.setUserName(userName);
		}

		// Long.MIN_VALUE marks a missing date and maps back to null; any other value, for example
		// 0, becomes a Date at that many milliseconds past the epoch.
		if (createDate == Long.MIN_VALUE) {
			registryEntryImpl.setCreateDate(null);
		}
		else {
			registryEntryImpl.setCreateDate(new Date(createDate));
		}

		if (modifiedDate == Long.MIN_VALUE) {
			registryEntryImpl.setModifiedDate(null);
		}
		else {
			registryEntryImpl.setModifiedDate(new Date(modifiedDate));
		}

		// Resetting marks the values just set as the entity's original state rather than as
		// pending changes.
		registryEntryImpl.resetOriginalValues();

		return registryEntryImpl;
	}

	@Override
	public void readExternal(ObjectInput objectInput)
		throws ClassNotFoundException, IOException {

		// Fields must be read in exactly the order and with the same methods that writeExternal
		// uses; changing either method requires changing the other to match.
		registryEntryId = objectInput.readLong();

		groupId = objectInput.readLong();
		registryEntryOldId = objectInput.readUTF();
		registryEntryNewId = objectInput.readUTF();

		registryEntryClassPK = objectInput.readLong();
		registryEntryUuid = objectInput.readUTF();
		registryEntryClassName = objectInput.readUTF();
		// Read with readObject because writeExternal writes this field with writeObject, not
		// writeUTF.
		registryEntryTypeSettings = (String)objectInput.readObject();

		companyId = objectInput.readLong();

		userId = objectInput.readLong();
		userName = objectInput.readUTF();

		createDate = objectInput.readLong();

		modifiedDate = objectInput.readLong();
	}

	@Override
	public void writeExternal(ObjectOutput objectOutput) throws IOException {
		objectOutput.writeLong(registryEntryId);

		objectOutput.writeLong(groupId);

		// writeUTF throws NullPointerException on null, so an empty string is written instead;
		// after a round trip a null field comes back as an empty string.
		if (registryEntryOldId == null) {
			objectOutput.writeUTF("");
		}
		else {
			objectOutput.writeUTF(registryEntryOldId);
		}

		if (registryEntryNewId == null) {
			objectOutput.writeUTF("");
		}
		else {
			objectOutput.writeUTF(registryEntryNewId);
		}

		objectOutput.writeLong(registryEntryClassPK);

		if (registryEntryUuid == null) {
			objectOutput.writeUTF("");
		}
		else {
			objectOutput.writeUTF(registryEntryUuid);
		}

		if (registryEntryClassName == null) {
			objectOutput.writeUTF("");
		}
		else {
			objectOutput.writeUTF(registryEntryClassName);
		}

		// writeObject is used here because writeUTF rejects strings whose encoded length exceeds
		// 65535 bytes.
		if (registryEntryTypeSettings == null) {
			objectOutput.writeObject("");
		}
		else {
			objectOutput.writeObject(registryEntryTypeSettings);
		}

		objectOutput.writeLong(companyId);

		objectOutput.writeLong(userId);

		if (userName == null) {
			objectOutput.writeUTF("");
		}
		else {
			objectOutput.writeUTF(userName);
		}

		// Dates go out as raw longs, so the Long.MIN_VALUE marker for a missing date survives the
		// round trip.
		objectOutput.writeLong(createDate);

		objectOutput.writeLong(modifiedDate);
	}

	/**
	 * These public fields are read and set directly; each one has a fixed slot in the stream order
	 * used by readExternal and writeExternal.
	 */
	public long registryEntryId;
	public long groupId;
	public String registryEntryOldId;
	public String registryEntryNewId;
	public long registryEntryClassPK;
	public String registryEntryUuid;
	public String registryEntryClassName;
	public String registryEntryTypeSettings;
	public long companyId;
	public long userId;
	public String userName;
	/**
	 * Both date fields hold epoch milliseconds, with Long.MIN_VALUE meaning no date.
	 */
	public long createDate;
	public long modifiedDate;

}
