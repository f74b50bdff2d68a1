/*
 * Holds one registry entry's column values in private fields and exposes them through the model
 * getters and setters, with registryEntryId doubling as the primary key. clone copies every field
 * into a new RegistryEntryImpl, while compareTo, equals and hashCode look only at the primary key.
 * toCacheModel turns the fields into the flat cache form, with dates stored as millisecond longs.
 * The entity cache is switched on and the finder cache off.
 */
package as.asac.imports.model.impl;

import as.asac.imports.model.RegistryEntry;
import as.asac.imports.model.RegistryEntryModel;

import com.liferay.portal.kernel.model.CacheModel;
import com.liferay.portal.kernel.model.impl.BaseModelImpl;

import java.io.Serializable;

import java.util.Date;

/**
 * The base model implementation for the RegistryEntry service. Represents a row in the &quot;asacimports_RegistryEntry&quot; database table, with each column mapped to a property of this class.
 *
 * @see RegistryEntryImpl
 */
public class RegistryEntryModelImpl
	extends BaseModelImpl<RegistryEntry> implements RegistryEntryModel {

	@Override
	public long getPrimaryKey() {
		return _registryEntryId;
	}

	@Override
	public void setPrimaryKey(long primaryKey) {
		setRegistryEntryId(primaryKey);
	}

	@Override
	public Serializable getPrimaryKeyObj() {
		return _registryEntryId;
	}

	@Override
	public void setPrimaryKeyObj(Serializable primaryKeyObj) {
		// The key object must be a Long: any other Serializable type fails the cast with
		// ClassCastException, and null fails when it is unboxed.
		setPrimaryKey(((Long)primaryKeyObj).longValue());
	}

	@Override
	public Class<?> getModelClass() {
		return RegistryEntry.class;
	}

	@Override
	public String getModelClassName() {
		return RegistryEntry.class.getName();
	}

	@Override
	public long getRegistryEntryId() {
		return _registryEntryId;
	}

	@Override
	public void setRegistryEntryId(long registryEntryId) {
		_registryEntryId = registryEntryId;
	}

	@Override
	public long getGroupId() {
		return _groupId;
	}

	@Override
	public void setGroupId(long groupId) {
		_groupId = groupId;
	}

	@Override
	public String getRegistryEntryOldId() {
		return _registryEntryOldId;
	}

	@Override
	public void setRegistryEntryOldId(String registryEntryOldId) {
		_registryEntryOldId = registryEntryOldId;
	}

	@Override
	public String getRegistryEntryNewId() {
		return _registryEntryNewId;
	}

	@Override
	public void setRegistryEntryNewId(String registryEntryNewId) {
		_registryEntryNewId = registryEntryNewId;
	}

	@Override
	public long getRegistryEntryClassPK() {
		return _registryEntryClassPK;
	}

	@Override
	public void setRegistryEntryClassPK(long registryEntryClassPK) {
		_registryEntryClassPK = registryEntryClassPK;
	}

	@Override
	public String getRegistryEntryUuid() {
		return _registryEntryUuid;
	}

	@Override
	public void setRegistryEntryUuid(String registryEntryUuid) {
		_registryEntryUuid = registryEntryUuid;
	}

	@Override
	public String getRegistryEntryClassName() {
		return _registryEntryClassName;
	}

	@Override
	public void setRegistryEntryClassName(String registryEntryClassName) {
		_registryEntryClassName = registryEntryClassName;
	}

	@Override
	public String getRegistryEntryTypeSettings() {
		return _registryEntryTypeSettings;
	}

	@Override
	public void setRegistryEntryTypeSettings(String registryEntryTypeSettings) {
		_registryEntryTypeSettings = registryEntryTypeSettings;
	}

	@Override
	public long getCompanyId() {
		return _companyId;
	}

	@Override
	public void setCompanyId(long companyId) {
		_companyId = companyId;
	}

	@Override
	public long getUserId() {
		return _userId;
	}

	@Override
	public void setUserId(long userId) {
		_userId = userId;
	}

	@Override
	public String getUserName() {
		return _userName;
	}

	@Override
	public void setUserName(String userName) {
		_userName = userName;
	}

	@Override
	public Date getCreateDate() {
		return _createDate;
	}

	@Override
	public void setCreateDate(Date createDate) {
		_createDate = createDate;
	}

	@Override
	public Date getModifiedDate() {
		return _modifiedDate;
	}

	@Override
	public void setModifiedDate(Date modifiedDate) {
		_modifiedDate = modifiedDate;
	}

	@Override
	public boolean isEntityCacheEnabled() {
		return true;
	}

	@Override
	public boolean isFinderCacheEnabled() {
		return false;
	}

	@Override
	public Object clone() {
		// Each of the 13 fields is set on a fresh RegistryEntryImpl, so a field added to this
		// class must also be added here or copies will lose it. The Date values are passed as the
		// same objects, not duplicated, so the copy and the source share them.
		RegistryEntryImpl registryEntryImpl = new RegistryEntryImpl();

		registryEntryImpl.setRegistryEntryId(getRegistryEntryId());
		registryEntryImpl.setGroupId(getGroupId());
		registryEntryImpl.setRegistryEntryOldId(getRegistryEntryOldId());
		registryEntryImpl.setRegistryEntryNewId(getRegistryEntryNewId());
		registryEntryImpl.setRegistryEntryClassPK(getRegistryEntryClassPK());
		registryEntryImpl.setRegistryEntryUuid(getRegistryEntryUuid());
		registryEntryImpl.setRegistryEntryClassName(getRegistryEntryClassName());
		registryEntryImpl.setRegistryEntryTypeSettings(getRegistryEntryTypeSettings());
		registryEntryImpl.setCompanyId(getCompanyId());
		registryEntryImpl.setUserId(getUserId());
		registryEntryImpl.setUserName(getUserName());
		registryEntryImpl.setCreateDate(getCreateDate());
		registryEntryImpl.setModifiedDate(getModifiedDate());

		registryEntryImpl.resetOriginalValues();

		return registryEntryImpl;
	}

	/**
	 * No original column values are kept, so this is the same as {@link #clone()}.
	 */
	@Override
	public RegistryEntry cloneWithOriginalValues() {
		return (RegistryEntry)clone();
	}

	@Override
	public int compareTo(RegistryEntry registryEntry) {
		// Long.compare orders by primary key without the overflow risk that subtracting two longs
		// carries. For ids 1 and 100 it returns a negative value, so the entry with id 1 sorts
		// first.
		return Long.compare(getPrimaryKey(), registryEntry.getPrimaryKey());
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		// Any RegistryEntry counts, not only this class, and no field other than the primary key
		// is compared. Two unsaved entries that both have key 0 are therefore equal.
		if (!(object instanceof RegistryEntry)) {
			return false;
		}

		RegistryEntry registryEntry = (RegistryEntry)object;

		return getPrimaryKey() == registryEntry.getPrimaryKey();
	}

	@Override
	public int hashCode() {
		// Keeps only the low 32 bits of the key: ids 1 and 4294967297 both hash to 1. Equal keys
		// still always give equal hashes, which keeps this consistent with equals.
		return (int)getPrimaryKey();
	}

	@Override
	public CacheModel<RegistryEntry> toCacheModel() {
		RegistryEntryCacheModel registryEntryCacheModel =
			new RegistryEntryCacheModel();

		// Strings and longs are copied field by field into the cache model's public fields. Only
		// the two dates need the conversion below.
		registryEntryCacheModel.registryEntryId = _registryEntryId;
		registryEntryCacheModel.groupId = _groupId;
		registryEntryCacheModel.registryEntryOldId = _registryEntryOldId;
		registryEntryCacheModel.registryEntryNewId = _registryEntryNewId;
		registryEntryCacheModel.registryEntryClassPK = _registryEntryClassPK;
		registryEntryCacheModel.registryEntryUuid = _registryEntryUuid;
		registryEntryCacheModel.registryEntryClassName = _registryEntryClassName;
		registryEntryCacheModel.registryEntryTypeSettings = _registryEntryTypeSettings;
		registryEntryCacheModel.companyId = _companyId;
		registryEntryCacheModel.userId = _userId;
		registryEntryCacheModel.userName = _userName;

		// The cache model keeps dates as long millisecond values, so Long.MIN_VALUE stands in for
		// a null date. A real date such as new Date(0) is stored as 0.
		if (_createDate == null) {
			registryEntryCacheModel.createDate = Long.MIN_VALUE;
		}
		else {
			registryEntryCacheModel.createDate = _createDate.getTime();
		}

		if (_modifiedDate == null) {
			registryEntryCacheModel.modifiedDate = Long.MIN_VALUE;
		}
		else {
			registryEntryCacheModel.modifiedDate = _modifiedDate.getTime();
		}

		return registryEntryCacheModel;
	}

	/**
	 * Backs both getRegistryEntryId and the primary-key accessors.
	 */
	private long _registryEntryId;
	private long _groupId;
	private String _registryEntryOldId;
	private String _registryEntryNewId;
	private long _registryEntryClassPK;
	private String _registryEntryUuid;
	private String _registryEntryClassName;
	private String _registryEntryTypeSettings;
	private long _companyId;
	private long _userId;
	private String _userName;
	private Date _createDate;
	private Date _modifiedDate;

}
