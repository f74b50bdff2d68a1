/*
 * Declares the column-level accessors of one registry entry row: the long primary key
 * registryEntryId, the owning groupId, a pair of string ids kept as registryEntryOldId and
 * registryEntryNewId, a class PK, a uuid, a class name, free-form type settings, and company, user
 * and date audit fields. Implementations read and write these values only through the getters and
 * setters declared here.
 */
package as.asac.imports.model;

import com.liferay.portal.kernel.model.BaseModel;

import java.util.Date;

/**
 * The base model interface for the RegistryEntry service. Represents a row in the &quot;asacimports_RegistryEntry&quot; database table, with each column mapped to a property of this class.
 *
 * @see RegistryEntry
 */
public interface RegistryEntryModel extends BaseModel<RegistryEntry> {

	/**
	 * The implementation returns registryEntryId here, and setPrimaryKey writes that same field,
	 * so the two always carry the same number.
	 */
	public long getPrimaryKey();

	public void setPrimaryKey(long primaryKey);

	public long getRegistryEntryId();

	public void setRegistryEntryId(long registryEntryId);

	public long getGroupId();

	public void setGroupId(long groupId);

	public String getRegistryEntryOldId();

	public void setRegistryEntryOldId(String registryEntryOldId);

	public String getRegistryEntryNewId();

	public void setRegistryEntryNewId(String registryEntryNewId);

	public long getRegistryEntryClassPK();

	public void setRegistryEntryClassPK(long registryEntryClassPK);

	public String getRegistryEntryUuid();

	public void setRegistryEntryUuid(String registryEntryUuid);

	public String getRegistryEntryClassName();

	public void setRegistryEntryClassName(String registryEntryClassName);

	public String getRegistryEntryTypeSettings();

	public void setRegistryEntryTypeSettings(String registryEntryTypeSettings);

	public long getCompanyId();

	public void setCompanyId(long companyId);

	public long getUserId();

	public void setUserId(long userId);

	public String getUserName();

	public void setUserName(String userName);

	public Date getCreateDate();

	public void setCreateDate(Date createDate);

	public Date getModifiedDate();

	public void setModifiedDate(Date modifiedDate);

}
