package as.asac.imports.service.base;

import as.asac.imports.model.RegistryEntry;
import as.asac.imports.service.RegistryEntryLocalService;
import as.asac.imports.service.RegistryEntryLocalServiceUtil;
import as.asac.imports.service.persistence.RegistryEntryPersistence;

import com.liferay.counter.kernel.service.CounterLocalService;
import com.liferay.petra.sql.dsl.query.DSLQuery;
import com.liferay.portal.aop.AopService;
import com.liferay.portal.kernel.dao.db.DB;
import com.liferay.portal.kernel.dao.db.DBManagerUtil;
import com.liferay.portal.kernel.dao.jdbc.ParamSetter;
import com.liferay.portal.kernel.dao.jdbc.SqlUpdate;
import com.liferay.portal.kernel.dao.jdbc.SqlUpdateFactoryUtil;
import com.liferay.portal.kernel.dao.orm.ActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.DefaultActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQueryFactoryUtil;
import com.liferay.portal.kernel.dao.orm.IndexableActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.Projection;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.kernel.model.PersistedModel;
import com.liferay.portal.kernel.module.framework.service.IdentifiableOSGiService;
import com.liferay.portal.kernel.search.Indexable;
import com.liferay.portal.kernel.search.IndexableType;
import com.liferay.portal.kernel.service.BaseLocalServiceImpl;
import com.liferay.portal.kernel.service.ClassNameLocalService;
import com.liferay.portal.kernel.service.PersistedModelLocalService;
import com.liferay.portal.kernel.service.ResourceLocalService;
import com.liferay.portal.kernel.service.UserLocalService;
import com.liferay.portal.kernel.service.persistence.BasePersistence;
import com.liferay.portal.kernel.transaction.Transactional;
import com.liferay.portal.kernel.util.OrderByComparator;
import com.liferay.portal.kernel.util.PortalUtil;

import java.io.Serializable;

import java.lang.reflect.Field;

import java.util.List;

import javax.sql.DataSource;

import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

/**
 * Provides the base implementation for the registry entry local service.
 */
public abstract class RegistryEntryLocalServiceBaseImpl
	extends BaseLocalServiceImpl
	implements AopService, IdentifiableOSGiService, RegistryEntryLocalService {

	/**
	 * Adds the registry entry to the database.
	 *
	 * @param registryEntry the registry entry
	 * @return the registry entry that was added
	 */
	@Indexable(type = IndexableType.REINDEX)
	@Override
	public RegistryEntry addRegistryEntry(RegistryEntry registryEntry) {
		// Marks the entity as new so the persistence update is treated as an insert.
		registryEntry.setNew(true);

		return registryEntryPersistence.update(registryEntry);
	}

	/**
	 * Creates a new registry entry with the primary key. Does not add the registry entry to the database.
	 *
	 * @param registryEntryId the primary key for the new registry entry
	 * @return the new registry entry
	 */
	@Override
	@Transactional(enabled = false)
	public RegistryEntry createRegistryEntry(long registryEntryId) {
		// Builds the entity in memory only, hence no transaction; nothing is stored until it is
		// added or updated.
		return registryEntryPersistence.create(registryEntryId);
	}

	/**
	 * Deletes the registry entry with the primary key from the database.
	 *
	 * @param registryEntryId the primary key of the registry entry
	 * @return the registry entry that was removed
	 * @throws PortalException if a registry entry with the primary key could not be found
	 */
	@Indexable(type = IndexableType.DELETE)
	@Override
	public RegistryEntry deleteRegistryEntry(long registryEntryId)
		throws PortalException {

		return registryEntryPersistence.remove(registryEntryId);
	}

	/**
	 * Deletes the registry entry from the database.
	 *
	 * @param registryEntry the registry entry
	 * @return the registry entry that was removed
	 */
	@Indexable(type = IndexableType.DELETE)
	@Override
	public RegistryEntry deleteRegistryEntry(RegistryEntry registryEntry) {
		return registryEntryPersistence.remove(registryEntry);
	}

	@Override
	public <T> T dslQuery(DSLQuery dslQuery) {
		return registryEntryPersistence.dslQuery(dslQuery);
	}

	@Override
	public int dslQueryCount(DSLQuery dslQuery) {
		// The query must yield a single Long count; any other result type fails the cast, and a
		// count above Integer.MAX_VALUE does not fit the int result.
		Long count = dslQuery(dslQuery);

		return count.intValue();
	}

	@Override
	public DynamicQuery dynamicQuery() {
		// Uses the loader that loaded this service so RegistryEntry resolves through it.
		Class<?> clazz = getClass();

		return DynamicQueryFactoryUtil.forClass(
			RegistryEntry.class, clazz.getClassLoader());
	}

	/**
	 * Performs a dynamic query on the database and returns the matching rows.
	 *
	 * @param dynamicQuery the dynamic query
	 * @return the matching rows
	 */
	@Override
	public <T> List<T> dynamicQuery(DynamicQuery dynamicQuery) {
		return registryEntryPersistence.findWithDynamicQuery(dynamicQuery);
	}

	/**
	 * Performs a dynamic query on the database and returns a range of the matching rows.
	 *
	 * @param dynamicQuery the dynamic query
	 * @param start the lower bound of the range of model instances
	 * @param end the upper bound of the range of model instances (not inclusive)
	 * @return the range of matching rows
	 */
	@Override
	public <T> List<T> dynamicQuery(DynamicQuery dynamicQuery, int start,
		int end) {

		return registryEntryPersistence.findWithDynamicQuery(
			dynamicQuery, start, end);
	}

	/**
	 * Performs a dynamic query on the database and returns an ordered range of the matching rows.
	 *
	 * @param dynamicQuery the dynamic query
	 * @param start the lower bound of the range of model instances
	 * @param end the upper bound of the range of model instances (not inclusive)
	 * @param orderByComparator the comparator to order the results by (optionally <code>null</code>)
	 * @return the ordered range of matching rows
	 */
	@Override
	public <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end,
		OrderByComparator<T> orderByComparator) {

		return registryEntryPersistence.findWithDynamicQuery(
			dynamicQuery, start, end, orderByComparator);
	}

	/**
	 * Returns the number of rows matching the dynamic query.
	 *
	 * @param dynamicQuery the dynamic query
	 * @return the number of rows matching the dynamic query
	 */
	@Override
	public long dynamicQueryCount(DynamicQuery dynamicQuery) {
		return registryEntryPersistence.countWithDynamicQuery(dynamicQuery);
	}

	/**
	 * Returns the number of rows matching the dynamic query.
	 *
	 * @param dynamicQuery the dynamic query
	 * @param projection the projection to apply to the query
	 * @return the number of rows matching the dynamic query
	 */
	@Override
	public long dynamicQueryCount(
		DynamicQuery dynamicQuery, Projection projection) {

		return registryEntryPersistence.countWithDynamicQuery(
			dynamicQuery, projection);
	}

	@Override
	public RegistryEntry fetchRegistryEntry(long registryEntryId) {
		// Returns null when no row has the key, whereas getRegistryEntry throws.
		return registryEntryPersistence.fetchByPrimaryKey(registryEntryId);
	}

	/**
	 * Returns the registry entry with the primary key.
	 *
	 * @param registryEntryId the primary key of the registry entry
	 * @return the registry entry
	 * @throws PortalException if a registry entry with the primary key could not be found
	 */
	@Override
	public RegistryEntry getRegistryEntry(long registryEntryId)
		throws PortalException {

		return registryEntryPersistence.findByPrimaryKey(registryEntryId);
	}

	@Override
	public ActionableDynamicQuery getActionableDynamicQuery() {
		ActionableDynamicQuery actionableDynamicQuery =
			new DefaultActionableDynamicQuery();

		// Uses the proxy, not this, so work the query does on each entity goes through the AOP
		// interfaces.
		actionableDynamicQuery.setBaseLocalService(registryEntryLocalService);
		actionableDynamicQuery.setClassLoader(getClassLoader());
		actionableDynamicQuery.setModelClass(RegistryEntry.class);

		// Must match the model's primary key property name.
		actionableDynamicQuery.setPrimaryKeyPropertyName("registryEntryId");

		return actionableDynamicQuery;
	}

	@Override
	public IndexableActionableDynamicQuery
		getIndexableActionableDynamicQuery() {

		IndexableActionableDynamicQuery indexableActionableDynamicQuery =
			new IndexableActionableDynamicQuery();

		indexableActionableDynamicQuery.setBaseLocalService(
			registryEntryLocalService);
		indexableActionableDynamicQuery.setClassLoader(getClassLoader());
		indexableActionableDynamicQuery.setModelClass(RegistryEntry.class);

		indexableActionableDynamicQuery.setPrimaryKeyPropertyName(
			"registryEntryId");

		return indexableActionableDynamicQuery;
	}

	/**
	 * Must stay in step with getActionableDynamicQuery, which sets the same four properties.
	 */
	protected void initActionableDynamicQuery(
		ActionableDynamicQuery actionableDynamicQuery) {

		actionableDynamicQuery.setBaseLocalService(registryEntryLocalService);
		actionableDynamicQuery.setClassLoader(getClassLoader());
		actionableDynamicQuery.setModelClass(RegistryEntry.class);

		actionableDynamicQuery.setPrimaryKeyPropertyName("registryEntryId");
	}

	@Override
	public PersistedModel createPersistedModel(Serializable primaryKeyObj)
		throws PortalException {

		// The key must be a Long; any other Serializable throws ClassCastException and a null key
		// throws NullPointerException.
		return registryEntryPersistence.create(((Long)primaryKeyObj).longValue());
	}

	@Override
	public PersistedModel deletePersistedModel(PersistedModel persistedModel)
		throws PortalException {

		if (_log.isWarnEnabled()) {
			_log.warn(
				"Implement RegistryEntryLocalServiceImpl#deleteRegistryEntry(RegistryEntry) to avoid orphaned data");
		}

		// Deletes through the AOP proxy rather than this, so the @Indexable handling on
		// deleteRegistryEntry still runs; the warning is logged on every call while warn logging
		// is enabled.
		return registryEntryLocalService.deleteRegistryEntry(
			(RegistryEntry)persistedModel);
	}

	@Override
	public BasePersistence<RegistryEntry> getBasePersistence() {
		return registryEntryPersistence;
	}

	@Override
	public PersistedModel getPersistedModel(Serializable primaryKeyObj)
		throws PortalException {

		// The key is passed on as given, so it must already be the type the persistence expects.
		return registryEntryPersistence.findByPrimaryKey(primaryKeyObj);
	}

	/**
	 * Returns a range of all the registry entries.
	 *
	 * @param start the lower bound of the range of registry entries
	 * @param end the upper bound of the range of registry entries (not inclusive)
	 * @return the range of registry entries
	 */
	@Override
	public List<RegistryEntry> getRegistryEntries(int start, int end) {
		return registryEntryPersistence.findAll(start, end);
	}

	/**
	 * Returns the number of registry entries.
	 *
	 * @return the number of registry entries
	 */
	@Override
	public int getRegistryEntriesCount() {
		return registryEntryPersistence.countAll();
	}

	/**
	 * Updates the registry entry in the database or adds it if it does not yet exist.
	 *
	 * @param registryEntry the registry entry
	 * @return the registry entry that was updated
	 */
	@Indexable(type = IndexableType.REINDEX)
	@Override
	public RegistryEntry updateRegistryEntry(RegistryEntry registryEntry) {
		// Reindexed after the write, as in addRegistryEntry.
		return registryEntryPersistence.update(registryEntry);
	}

	@Deactivate
	protected void deactivate() {
		_setLocalServiceUtilService(null);
	}

	@Override
	public Class<?>[] getAopInterfaces() {
		// Only these interfaces are exposed by the proxy; a public method declared on none of them
		// cannot be reached through it.
		return new Class<?>[] {
			RegistryEntryLocalService.class, IdentifiableOSGiService.class,
			PersistedModelLocalService.class
		};
	}

	@Override
	public void setAopProxy(Object aopProxy) {
		// Fills the field that the actionable queries and deletePersistedModel call through; until
		// this runs that field is null.
		registryEntryLocalService = (RegistryEntryLocalService)aopProxy;

		_setLocalServiceUtilService(registryEntryLocalService);
	}

	@Override
	public String getOSGiServiceIdentifier() {
		return RegistryEntryLocalService.class.getName();
	}

	protected Class<?> getModelClass() {
		return RegistryEntry.class;
	}

	protected String getModelClassName() {
		return RegistryEntry.class.getName();
	}

	/**
	 * Runs a SQL update statement.
	 *
	 * @param sql the sql statement
	 */
	protected void runSQL(String sql) {
		try {
			DataSource dataSource = registryEntryPersistence.getDataSource();

			DB db = DBManagerUtil.getDB();

			// Dialect conversion runs before the portal transform. No parameters are bound, so the
			// statement must be complete as given.
			sql = db.buildSQL(sql);
			sql = PortalUtil.transformSQL(sql);

			SqlUpdate sqlUpdate = SqlUpdateFactoryUtil.getSqlUpdate(
				dataSource, sql, new ParamSetter[0]);

			sqlUpdate.update();
		}
		catch (Exception exception) {
			// Any failure, including from the update itself, is rethrown as an unchecked
			// SystemException.
			throw new SystemException(exception);
		}
	}

	/**
	 * Holds the AOP proxy set in setAopProxy, not this instance; calls made through it pass
	 * through the proxy's interception.
	 */
	protected RegistryEntryLocalService registryEntryLocalService;

	@Reference
	protected RegistryEntryPersistence registryEntryPersistence;

	@Reference
	protected CounterLocalService counterLocalService;

	@Reference
	protected ClassNameLocalService classNameLocalService;

	@Reference
	protected ResourceLocalService resourceLocalService;

	@Reference
	protected UserLocalService userLocalService;

	private void _setLocalServiceUtilService(
		RegistryEntryLocalService registryEntryLocalService) {

		try {
			Field field = RegistryEntryLocalServiceUtil.class.getDeclaredField(
				"_service");

			field.setAccessible(true);

			field.set(null, registryEntryLocalService);
		}
		catch (ReflectiveOperationException reflectiveOperationException) {
			throw new RuntimeException(reflectiveOperationException);
		}
	}

	private static final Log _log = LogFactoryUtil.getLog(
		RegistryEntryLocalServiceBaseImpl.class);

}
