/*
 * Declares the storage operations for registry entry rows. There are single-row fetches by group
 * with new id, old id or class PK (each with class name), list finders by group, class name and
 * type settings, paging over all rows, and removals by key or by group. Single-row fetches return
 * null when nothing matches.
 */
package as.asac.imports.service.persistence;

import as.asac.imports.model.RegistryEntry;

import com.liferay.portal.kernel.exception.NoSuchModelException;
import com.liferay.portal.kernel.service.persistence.BasePersistence;

import java.util.List;

/**
 * The persistence interface for the registry entry service.
 */
public interface RegistryEntryPersistence extends BasePersistence<RegistryEntry> {

	public int countAll();

	public RegistryEntry create(long registryEntryId);

	public RegistryEntry fetchByG_NI_CN(
		long groupId, String registryEntryNewId, String registryEntryClassName);

	public RegistryEntry fetchByG_OI_CN(
		long groupId, String registryEntryOldId, String registryEntryClassName);

	public RegistryEntry fetchByG_PK_CN(
		long groupId, long registryEntryClassPK, String registryEntryClassName);

	public RegistryEntry fetchByPrimaryKey(long registryEntryId);

	public List<RegistryEntry> findAll(int start, int end);

	public List<RegistryEntry> findByG_CN(
		long groupId, String registryEntryClassName);

	public List<RegistryEntry> findByG_CN_TS(
		long groupId, String registryEntryClassName,
		String registryEntryTypeSettings);

	public List<RegistryEntry> findByGroupId(long groupId);

	/**
	 * Unlike fetchByPrimaryKey, this throws NoSuchModelException for a missing key, and
	 * remove(long) throws the same way.
	 */
	public RegistryEntry findByPrimaryKey(long registryEntryId)
		throws NoSuchModelException;

	public RegistryEntry remove(long registryEntryId)
		throws NoSuchModelException;

	public void removeByG_CN(long groupId, String registryEntryClassName);

	public void removeByGroupId(long groupId);

}
