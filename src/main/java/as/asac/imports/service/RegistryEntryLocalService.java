/*
 * Declares the transactional local service for registry entries. Overloaded adds build an entry
 * from field values plus a ServiceContext, and lookups combine groupId with the old id, the new
 * id, the class PK or the type settings. It also declares bulk deletes by group and the usual
 * persisted-model, paging and dynamic-query methods. At the interface level, every method rolls
 * back on PortalException or SystemException at portal isolation; createRegistryEntry alone is
 * marked non-transactional.
 */
package as.asac.imports.service;

import as.asac.imports.model.RegistryEntry;

import com.liferay.petra.sql.dsl.query.DSLQuery;
import com.liferay.portal.kernel.dao.orm.ActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.IndexableActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.Projection;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.model.PersistedModel;
import com.liferay.portal.kernel.service.BaseLocalService;
import com.liferay.portal.kernel.service.PersistedModelLocalService;
import com.liferay.portal.kernel.service.ServiceContext;
import com.liferay.portal.kernel.service.persistence.BasePersistence;
import com.liferay.portal.kernel.transaction.Isolation;
import com.liferay.portal.kernel.transaction.Transactional;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.io.Serializable;

import java.util.List;

/**
 * Provides the local service interface for RegistryEntry. Methods of this
 * service will not have security checks based on the propagated JAAS
 * credentials because this service can only be accessed from within the same
 * VM.
 *
 * @see RegistryEntryLocalServiceUtil
 */
@Transactional(
	isolation = Isolation.PORTAL,
	rollbackFor = {PortalException.class, SystemException.class}
)
public interface RegistryEntryLocalService
	extends BaseLocalService, PersistedModelLocalService {

	// The tests expect this overload to take companyId and userId from the ServiceContext, store
	// an empty type settings string and give the entry equal create and modified dates.
	public RegistryEntry addRegistryEntry(
		long registryEntryGroupId, String registryEntryOldId,
		String registryEntryNewId, long classPK, String registryEntryUuid,
		String registryEntryClassName, ServiceContext serviceContext);

	public RegistryEntry addRegistryEntry(
		long registryEntryGroupId, String registryEntryOldId,
		String registryEntryNewId, long classPK, String registryEntryUuid,
		String registryEntryClassName, String registryEntryTypeSettings,
		ServiceContext serviceContext);

	// This overload takes no class PK; the tests expect the stored entry to have classPK 0 and
	// empty type settings.
	public RegistryEntry addRegistryEntry(
		long registryEntryGroupId, String registryEntryOldId,
		String registryEntryNewId, String registryEntryUuid,
		String registryEntryClassName, ServiceContext serviceContext);

	public RegistryEntry addRegistryEntry(RegistryEntry registryEntry);

	@Override
	public PersistedModel createPersistedModel(Serializable primaryKeyObj)
		throws PortalException;

	// Only builds an unsaved entry with the given key, outside any transaction. It must be passed
	// to addRegistryEntry to reach the table.
	@Transactional(enabled = false)
	public RegistryEntry createRegistryEntry(long registryEntryId);

	// The tests expect every entry of the group to be removed, whatever its class name.
	public void delete(long registryEntryGroupId);

	// Narrower than delete(long): the tests add entries for group 10 with class names A and B,
	// call this with (10, "A"), and expect only the B entry of group 10 to remain.
	public void delete(
		long registryEntryGroupId, String registryEntryClassName);

	@Override
	public PersistedModel deletePersistedModel(PersistedModel persistedModel)
		throws PortalException;

	// The tests expect a PortalException when no entry has this key, rather than a null result.
	public RegistryEntry deleteRegistryEntry(long registryEntryId)
		throws PortalException;

	public RegistryEntry deleteRegistryEntry(RegistryEntry registryEntry);

	@Override
	public <T> T dslQuery(DSLQuery dslQuery);

	@Override
	public int dslQueryCount(DSLQuery dslQuery);

	public DynamicQuery dynamicQuery();

	public <T> List<T> dynamicQuery(DynamicQuery dynamicQuery);

	public <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end);

	public <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end,
		OrderByComparator<T> orderByComparator);

	public long dynamicQueryCount(DynamicQuery dynamicQuery);

	public long dynamicQueryCount(
		DynamicQuery dynamicQuery, Projection projection);

	// Returns null when no entry in the group matches both the class PK and the class name, so a
	// class name of "B" misses an entry stored under "A".
	public RegistryEntry fechRegistryEntryByGroupIdClassPKClassName(
		long groupId, long registryEntryClassPK,
		String registryEntryClassName);

	public RegistryEntry fechRegistryEntryByGroupIdNewIdClassName(
		long groupId, String registryEntryNewId,
		String registryEntryClassName);

	// Looks up by old id within a group and class name; the tests read the mapped new id from the
	// result and get null for an unknown old id.
	public RegistryEntry fechRegistryEntryByGroupIdOldIdClassName(
		long groupId, String registryEntryOldId,
		String registryEntryClassName);

	// The tests store type settings "a=1\nkey=abc\n" and find the entry with "key=abc", but get
	// null for "key=abd".
	public RegistryEntry fecthByG_CN_TS(
		long registryEntryGroupId, String registryEntryClassName,
		String registryEntryTypeSettings);

	// Returns null for a missing key, unlike getRegistryEntry, which throws.
	public RegistryEntry fetchRegistryEntry(long registryEntryId);

	public List<RegistryEntry> findByG_CN(
		long registryEntryGroupId, String registryEntryClassName);

	public List<RegistryEntry> findByGroupId(long registryEntryGroupId);

	public ActionableDynamicQuery getActionableDynamicQuery();

	@Override
	public BasePersistence<RegistryEntry> getBasePersistence();

	public IndexableActionableDynamicQuery
		getIndexableActionableDynamicQuery();

	/**
	 * Returns the OSGi service identifier.
	 *
	 * @return the OSGi service identifier
	 */
	public String getOSGiServiceIdentifier();

	@Override
	public PersistedModel getPersistedModel(Serializable primaryKeyObj)
		throws PortalException;

	// The start and end values are positions in ascending id order, with end exclusive. With
	// entries 1 and 100, the call (1, 2) returns only entry 100.
	public List<RegistryEntry> getRegistryEntries(int start, int end);

	public int getRegistryEntriesCount();

	public RegistryEntry getRegistryEntry(long registryEntryId)
		throws PortalException;

	// True only if the new-id column matches: in the tests an old id such as "o1" passed here
	// gives false.
	public boolean hasRegistryEntryByGroupIdNewIdClassName(
		long groupId, String registryEntryNewId,
		String registryEntryClassName);

	public boolean hasRegistryEntryByGroupIdOldIdClassName(
		long groupId, String registryEntryOldId,
		String registryEntryClassName);

	public RegistryEntry updateRegistryEntry(RegistryEntry registryEntry);

}
