/*
 * Stores and loads RegistryEntry rows with plain JDBC on the injected DataSource, and puts the
 * entity cache in front of primary-key lookups. Every read goes through _find, which selects
 * registryEntryId plus _COLUMNS under a given where clause in ascending id order, binds values by
 * position and maps each row with _toRegistryEntry; _first keeps only the first row. Writes go
 * through updateImpl and removeImpl, which run SQL via _execute and then update entityCache. Those
 * methods are entered through BasePersistenceImpl's update and remove. The OSGi references must be
 * bound before any call, since each statement opens its own connection from getDataSource().
 */
package as.asac.imports.service.persistence.impl;

import as.asac.imports.model.RegistryEntry;
import as.asac.imports.model.impl.RegistryEntryImpl;
import as.asac.imports.service.persistence.RegistryEntryPersistence;
import as.asac.imports.service.persistence.impl.constants.asacimportsPersistenceConstants;

import com.liferay.portal.kernel.configuration.Configuration;
import com.liferay.portal.kernel.dao.orm.EntityCache;
import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.dao.orm.SessionFactory;
import com.liferay.portal.kernel.exception.NoSuchModelException;
import com.liferay.portal.kernel.service.persistence.impl.BasePersistenceImpl;

import java.io.Serializable;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

/**
 * The persistence implementation for the registry entry service. Stores
 * entries with plain JDBC on the bundle's data source.
 */
@Component(service = RegistryEntryPersistence.class)
public class RegistryEntryPersistenceImpl
	extends BasePersistenceImpl<RegistryEntry>
	implements RegistryEntryPersistence {

	public RegistryEntryPersistenceImpl() {
		// Registers the model interface, the implementation class and the long key type with
		// BasePersistenceImpl.
		setModelClass(RegistryEntry.class);
		setModelImplClass(RegistryEntryImpl.class);
		setModelPKClass(long.class);
	}

	@Override
	public int countAll() {
		try (Connection connection = getDataSource().getConnection();
			PreparedStatement preparedStatement = connection.prepareStatement(
				"select count(*) from asacimports_RegistryEntry");
			ResultSet resultSet = preparedStatement.executeQuery()) {

			// A count(*) with no grouping yields exactly one row, so the result of next() is not
			// checked.
			resultSet.next();

			return resultSet.getInt(1);
		}
		catch (SQLException sqlException) {
			// processException wraps the SQLException in an unchecked SystemException, so callers
			// see no checked SQL errors. The same rule holds for every query in this class.
			throw processException(sqlException);
		}
	}

	@Override
	public RegistryEntry create(long registryEntryId) {
		RegistryEntry registryEntry = new RegistryEntryImpl();

		// Marking the entry new makes updateImpl insert rather than update. Nothing reaches the
		// table until update is called.
		registryEntry.setNew(true);
		registryEntry.setPrimaryKey(registryEntryId);

		return registryEntry;
	}

	@Override
	public RegistryEntry fetchByG_NI_CN(
		long groupId, String registryEntryNewId, String registryEntryClassName) {

		// The where text starts with a space because _find appends it directly after the table
		// name. Several matching rows yield the one with the lowest id.
		return _first(
			" where groupId = ? and registryEntryNewId = ? and " +
				"registryEntryClassName = ?",
			groupId, registryEntryNewId, registryEntryClassName);
	}

	@Override
	public RegistryEntry fetchByG_OI_CN(
		long groupId, String registryEntryOldId, String registryEntryClassName) {

		return _first(
			" where groupId = ? and registryEntryOldId = ? and " +
				"registryEntryClassName = ?",
			groupId, registryEntryOldId, registryEntryClassName);
	}

	@Override
	public RegistryEntry fetchByG_PK_CN(
		long groupId, long registryEntryClassPK, String registryEntryClassName) {

		return _first(
			" where groupId = ? and registryEntryClassPK = ? and " +
				"registryEntryClassName = ?",
			groupId, registryEntryClassPK, registryEntryClassName);
	}

	@Override
	public RegistryEntry fetchByPrimaryKey(long registryEntryId) {
		return fetchByPrimaryKey((Serializable)registryEntryId);
	}

	@Override
	public RegistryEntry fetchByPrimaryKey(Serializable primaryKey) {
		// The cache is checked first. Only rows that are found get cached, so a key with no row is
		// queried again on every call.
		RegistryEntry registryEntry = (RegistryEntry)entityCache.getResult(
			RegistryEntryImpl.class, primaryKey);

		if (registryEntry == null) {
			registryEntry = _first(" where registryEntryId = ?", primaryKey);

			if (registryEntry != null) {
				entityCache.putResult(
					RegistryEntryImpl.class, primaryKey, registryEntry);
			}
		}

		return registryEntry;
	}

	@Override
	public List<RegistryEntry> findAll(int start, int end) {
		// An empty where clause selects every row. The start and end values are zero-based
		// positions with end exclusive, so (1, 2) returns the second row by id.
		return _find(start, end, "");
	}

	@Override
	public List<RegistryEntry> findByG_CN(
		long groupId, String registryEntryClassName) {

		return _find(
			QueryUtil.ALL_POS, QueryUtil.ALL_POS,
			" where groupId = ? and registryEntryClassName = ?", groupId,
			registryEntryClassName);
	}

	@Override
	public List<RegistryEntry> findByG_CN_TS(
		long groupId, String registryEntryClassName,
		String registryEntryTypeSettings) {

		// The type settings value is bound as given for LIKE, so any % or _ wildcards must already
		// be in it. A value without them matches only a column equal to the whole string.
		return _find(
			QueryUtil.ALL_POS, QueryUtil.ALL_POS,
			" where groupId = ? and registryEntryClassName = ? and " +
				"registryEntryTypeSettings like ?",
			groupId, registryEntryClassName, registryEntryTypeSettings);
	}

	@Override
	public List<RegistryEntry> findByGroupId(long groupId) {
		return _find(
			QueryUtil.ALL_POS, QueryUtil.ALL_POS, " where groupId = ?",
			groupId);
	}

	@Override
	public RegistryEntry findByPrimaryKey(long registryEntryId)
		throws NoSuchModelException {

		return findByPrimaryKey((Serializable)registryEntryId);
	}

	@Override
	public RegistryEntry findByPrimaryKey(Serializable primaryKey)
		throws NoSuchModelException {

		RegistryEntry registryEntry = fetchByPrimaryKey(primaryKey);

		// The lookup gives null for a missing key, which is turned into an exception here.
		if (registryEntry == null) {
			throw new NoSuchModelException(
				"No RegistryEntry exists with the primary key " + primaryKey);
		}

		return registryEntry;
	}

	@Override
	public RegistryEntry remove(long registryEntryId)
		throws NoSuchModelException {

		return remove((Serializable)registryEntryId);
	}

	@Override
	public RegistryEntry remove(Serializable primaryKey)
		throws NoSuchModelException {

		// Looking the entry up first means a missing key throws NoSuchModelException before any
		// delete. The found entry then goes through BasePersistenceImpl's remove to removeImpl.
		return remove(findByPrimaryKey(primaryKey));
	}

	@Override
	public void removeByG_CN(long groupId, String registryEntryClassName) {
		// All matches are loaded first and then deleted one at a time, each with its own delete
		// statement and cache eviction.
		for (RegistryEntry registryEntry :
				findByG_CN(groupId, registryEntryClassName)) {

			remove(registryEntry);
		}
	}

	@Override
	public void removeByGroupId(long groupId) {
		for (RegistryEntry registryEntry : findByGroupId(groupId)) {
			remove(registryEntry);
		}
	}

	/**
	 * With unbind set to "-" there is no unbind method; the reference is bound once through this
	 * setter. The same holds for the two setters below.
	 */
	@Override
	@Reference(
		target = asacimportsPersistenceConstants.SERVICE_CONFIGURATION_FILTER,
		unbind = "-"
	)
	public void setConfiguration(Configuration configuration) {
		super.setConfiguration(configuration);
	}

	@Override
	@Reference(
		target = asacimportsPersistenceConstants.ORIGIN_BUNDLE_SYMBOLIC_NAME_FILTER,
		unbind = "-"
	)
	public void setDataSource(DataSource dataSource) {
		super.setDataSource(dataSource);
	}

	@Override
	@Reference(
		target = asacimportsPersistenceConstants.ORIGIN_BUNDLE_SYMBOLIC_NAME_FILTER,
		unbind = "-"
	)
	public void setSessionFactory(SessionFactory sessionFactory) {
		super.setSessionFactory(sessionFactory);
	}

	@Override
	protected EntityCache getEntityCache() {
		return entityCache;
	}

	@Override
	protected RegistryEntry removeImpl(RegistryEntry registryEntry) {
		// Deletes by primary key only; a key with no row affects nothing and raises no error.
		_execute(
			"delete from asacimports_RegistryEntry where registryEntryId = ?",
			registryEntry.getPrimaryKey());

		// Evicting the cache entry stops fetchByPrimaryKey from returning the removed entry.
		entityCache.removeResult(
			RegistryEntryImpl.class, registryEntry.getPrimaryKeyObj());

		return registryEntry;
	}

	@Override
	protected RegistryEntry updateImpl(RegistryEntry registryEntry) {
		Date createDate = registryEntry.getCreateDate();
		Date modifiedDate = registryEntry.getModifiedDate();

		// The order here must match both statements: the 12 columns in _COLUMNS order, then the
		// primary key. The key fills the trailing registryEntryId column of the insert and the
		// where parameter of the update, so both use all 13 values. A null Date becomes SQL null,
		// and any other date becomes a Timestamp with the same milliseconds.
		Object[] values = {
			registryEntry.getGroupId(), registryEntry.getRegistryEntryOldId(),
			registryEntry.getRegistryEntryNewId(),
			registryEntry.getRegistryEntryClassPK(),
			registryEntry.getRegistryEntryUuid(),
			registryEntry.getRegistryEntryClassName(),
			registryEntry.getRegistryEntryTypeSettings(),
			registryEntry.getCompanyId(), registryEntry.getUserId(),
			registryEntry.getUserName(),
			(createDate == null) ? null : new Timestamp(createDate.getTime()),
			(modifiedDate == null) ? null :
				new Timestamp(modifiedDate.getTime()),
			registryEntry.getPrimaryKey()
		};

		if (registryEntry.isNew()) {
			_execute(
				"insert into asacimports_RegistryEntry (" + _COLUMNS +
					", registryEntryId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, " +
						"?, ?, ?, ?)",
				values);
		}
		else {
			_execute(
				"update asacimports_RegistryEntry set groupId = ?, " +
					"registryEntryOldId = ?, registryEntryNewId = ?, " +
						"registryEntryClassPK = ?, registryEntryUuid = ?, " +
							"registryEntryClassName = ?, " +
								"registryEntryTypeSettings = ?, companyId = ?, " +
									"userId = ?, userName = ?, createDate = ?, " +
										"modifiedDate = ? where registryEntryId = ?",
				values);
		}

		// Clearing the new flag makes a second update of the same object issue an update instead
		// of a duplicate insert.
		registryEntry.setNew(false);

		registryEntry.resetOriginalValues();

		// The cache holds the saved object, so the next fetchByPrimaryKey for this key is served
		// from the cache.
		entityCache.putResult(
			RegistryEntryImpl.class, registryEntry.getPrimaryKeyObj(),
			registryEntry);

		return registryEntry;
	}

	/**
	 * Injected by OSGi and returned by getEntityCache for the base class.
	 */
	@Reference
	protected EntityCache entityCache;

	private void _execute(String sql, Object... values) {
		// Each statement gets its own connection, which try-with-resources closes along with the
		// statement.
		try (Connection connection = getDataSource().getConnection();
			PreparedStatement preparedStatement = _prepareStatement(
				connection, sql, values)) {

			preparedStatement.executeUpdate();
		}
		catch (SQLException sqlException) {
			throw processException(sqlException);
		}
	}

	private List<RegistryEntry> _find(
		int start, int end, String where, Object... values) {

		List<RegistryEntry> registryEntries = new ArrayList<>();

		try (Connection connection = getDataSource().getConnection();
			PreparedStatement preparedStatement = _prepareStatement(
				connection,
				"select registryEntryId, " + _COLUMNS +
					" from asacimports_RegistryEntry" + where +
						" order by registryEntryId asc",
				values);
			ResultSet resultSet = preparedStatement.executeQuery()) {

			// Paging happens in Java: every row is read in id order, positions below start are
			// skipped and reading stops at end. QueryUtil.ALL_POS for a bound turns that bound
			// off. For example, start 0 and end 1 add only the row at position 0 and stop at
			// position 1.
			for (int i = 0; resultSet.next(); i++) {
				if ((end != QueryUtil.ALL_POS) && (i >= end)) {
					break;
				}

				if ((start == QueryUtil.ALL_POS) || (i >= start)) {
					registryEntries.add(_toRegistryEntry(resultSet));
				}
			}
		}
		catch (SQLException sqlException) {
			throw processException(sqlException);
		}

		return registryEntries;
	}

	private RegistryEntry _first(String where, Object... values) {
		// Asks _find for positions 0 to 1, so at most one row is read and mapped.
		List<RegistryEntry> registryEntries = _find(0, 1, where, values);

		if (registryEntries.isEmpty()) {
			return null;
		}

		return registryEntries.get(0);
	}

	private PreparedStatement _prepareStatement(
			Connection connection, String sql, Object... values)
		throws SQLException {

		PreparedStatement preparedStatement = connection.prepareStatement(sql);

		// JDBC parameters are numbered from 1, so values[i] goes to position i + 1. setObject
		// leaves the SQL type to the driver, based on each value's Java type.
		for (int i = 0; i < values.length; i++) {
			preparedStatement.setObject(i + 1, values[i]);
		}

		return preparedStatement;
	}

	private RegistryEntry _toRegistryEntry(ResultSet resultSet)
		throws SQLException {

		RegistryEntry registryEntry = new RegistryEntryImpl();

		// Column numbers follow the select list built in _find: 1 is registryEntryId and 2 to 13
		// follow the _COLUMNS order. Reordering _COLUMNS means changing these numbers and the
		// values in updateImpl together.
		registryEntry.setRegistryEntryId(resultSet.getLong(1));
		registryEntry.setGroupId(resultSet.getLong(2));
		registryEntry.setRegistryEntryOldId(resultSet.getString(3));
		registryEntry.setRegistryEntryNewId(resultSet.getString(4));
		registryEntry.setRegistryEntryClassPK(resultSet.getLong(5));
		registryEntry.setRegistryEntryUuid(resultSet.getString(6));
		registryEntry.setRegistryEntryClassName(resultSet.getString(7));
		registryEntry.setRegistryEntryTypeSettings(resultSet.getString(8));
		registryEntry.setCompanyId(resultSet.getLong(9));
		registryEntry.setUserId(resultSet.getLong(10));
		registryEntry.setUserName(resultSet.getString(11));
		registryEntry.setCreateDate(resultSet.getTimestamp(12));
		registryEntry.setModifiedDate(resultSet.getTimestamp(13));

		registryEntry.resetOriginalValues();

		return registryEntry;
	}

	/**
	 * One column order shared by the select in _find, the insert and the values array in
	 * updateImpl; the update statement lists the same order explicitly.
	 */
	private static final String _COLUMNS =
		"groupId, registryEntryOldId, registryEntryNewId, " +
			"registryEntryClassPK, registryEntryUuid, registryEntryClassName, " +
				"registryEntryTypeSettings, companyId, userId, userName, " +
					"createDate, modifiedDate";

}
