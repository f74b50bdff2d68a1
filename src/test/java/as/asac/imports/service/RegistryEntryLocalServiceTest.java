/*
 * Exercises the registry entry local service end to end: every add overload, the lookups and has
 * checks, bulk deletes, paging, cache round trips, persisted-model calls and the generated OSGi
 * descriptors. The _add helper derives the new id and uuid from the old id, so "o1" becomes
 * "new-o1" and "uuid-o1". The shared ServiceContext supplies company 1 and user 2, which the
 * assertions check. The exact counts asserted rely on each setUp starting with an empty table.
 */
package as.asac.imports.service;

import as.asac.imports.model.RegistryEntry;
import as.asac.imports.stubs.LiferayStandIn;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.service.ServiceContext;

import java.io.InputStream;

import java.nio.charset.StandardCharsets;

import java.util.Date;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class RegistryEntryLocalServiceTest {

	@Before
	public void setUp() throws Exception {
		// A fresh service per test; the counts below assume no rows survive from another test.
		_registryEntryLocalService = LiferayStandIn.start();

		_serviceContext.setCompanyId(1);
		_serviceContext.setUserId(2);
	}

	@Test
	public void testAddRegistryEntry() {
		RegistryEntry registryEntry = _add(10, "o1", "A");

		RegistryEntry fullRegistryEntry =
			_registryEntryLocalService.addRegistryEntry(
				10, "o2", "n2", 7, "u2", "A", "ts", _serviceContext);

		// The two adds must get distinct generated ids even though both use group 10 and class
		// name A.
		Assert.assertNotEquals(
			registryEntry.getRegistryEntryId(),
			fullRegistryEntry.getRegistryEntryId());

		registryEntry = _registryEntryLocalService.fetchRegistryEntry(
			registryEntry.getRegistryEntryId());

		// These values come from _add: "new-o1" is derived from "o1", no class PK was passed so 0
		// is expected, and company 1 and user 2 come from setUp.
		Assert.assertEquals("new-o1", registryEntry.getRegistryEntryNewId());
		Assert.assertEquals(0, registryEntry.getRegistryEntryClassPK());
		Assert.assertEquals("", registryEntry.getRegistryEntryTypeSettings());
		Assert.assertEquals(1, registryEntry.getCompanyId());
		Assert.assertEquals(2, registryEntry.getUserId());
		Assert.assertEquals(
			registryEntry.getCreateDate(), registryEntry.getModifiedDate());
		Assert.assertEquals(7, fullRegistryEntry.getRegistryEntryClassPK());
		Assert.assertEquals(
			"ts", fullRegistryEntry.getRegistryEntryTypeSettings());
	}

	@Test
	public void testDelete() {
		_add(10, "o1", "A");
		_add(10, "o2", "B");
		_add(11, "o3", "A");

		// Of the three entries only (10, "o1", "A") matches, which leaves 2 rows, and the one left
		// in group 10 is "o2".
		_registryEntryLocalService.delete(10, "A");

		Assert.assertEquals(
			2, _registryEntryLocalService.getRegistryEntriesCount());
		Assert.assertEquals(
			"o2", _registryEntryLocalService.findByGroupId(
				10
			).get(
				0
			).getRegistryEntryOldId());

		// Now only group 11's single entry should remain.
		_registryEntryLocalService.delete(10);

		Assert.assertTrue(
			_registryEntryLocalService.findByGroupId(10).isEmpty());
		Assert.assertEquals(
			1, _registryEntryLocalService.findByGroupId(11).size());
	}

	@Test
	public void testEntityCacheRebuildsEntries() throws Exception {
		RegistryEntry registryEntry =
			_registryEntryLocalService.createRegistryEntry(5);

		// The saved entry has a 70000-character type settings string, a create date, and no old id
		// or modified date.
		registryEntry.setRegistryEntryTypeSettings("x".repeat(70000));
		registryEntry.setCreateDate(new Date());

		_registryEntryLocalService.addRegistryEntry(registryEntry);

		RegistryEntry cachedRegistryEntry =
			_registryEntryLocalService.fetchRegistryEntry(5);

		// The fetched entry must be a separate instance that still holds all 70000 characters. The
		// unset old id should read back as an empty string, and the null modified date as null.
		Assert.assertNotSame(registryEntry, cachedRegistryEntry);
		Assert.assertEquals(
			70000, cachedRegistryEntry.getRegistryEntryTypeSettings().length());
		Assert.assertEquals("", cachedRegistryEntry.getRegistryEntryOldId());
		Assert.assertEquals(
			registryEntry.getCreateDate(), cachedRegistryEntry.getCreateDate());
		Assert.assertNull(cachedRegistryEntry.getModifiedDate());
	}

	@Test
	public void testFechByClassPK() {
		_registryEntryLocalService.addRegistryEntry(
			10, "o1", "n1", 7, "u1", "A", _serviceContext);

		Assert.assertEquals(
			"o1",
			_registryEntryLocalService.fechRegistryEntryByGroupIdClassPKClassName(
				10, 7, "A"
			).getRegistryEntryOldId());
		// Same group and class PK, but class name B, so the lookup must give null.
		Assert.assertNull(
			_registryEntryLocalService.fechRegistryEntryByGroupIdClassPKClassName(
				10, 7, "B"));
	}

	@Test
	public void testFechByNewId() {
		_add(10, "o1", "A");

		Assert.assertEquals(
			"o1",
			_registryEntryLocalService.fechRegistryEntryByGroupIdNewIdClassName(
				10, "new-o1", "A"
			).getRegistryEntryOldId());
		// The new id exists only in group 10, so group 11 must give null.
		Assert.assertNull(
			_registryEntryLocalService.fechRegistryEntryByGroupIdNewIdClassName(
				11, "new-o1", "A"));
	}

	@Test
	public void testFechByOldId() {
		_add(10, "o1", "A");

		Assert.assertEquals(
			"new-o1",
			_registryEntryLocalService.fechRegistryEntryByGroupIdOldIdClassName(
				10, "o1", "A"
			).getRegistryEntryNewId());
		Assert.assertNull(
			_registryEntryLocalService.fechRegistryEntryByGroupIdOldIdClassName(
				10, "o2", "A"));
	}

	@Test
	public void testFecthByG_CN_TS() {
		_registryEntryLocalService.addRegistryEntry(
			10, "o1", "n1", 0, "u1", "A", "a=1\nkey=abc\n", _serviceContext);

		// The stored settings hold two lines; searching with "key=abc" must find the entry and
		// "key=abd" must not.
		Assert.assertEquals(
			"o1",
			_registryEntryLocalService.fecthByG_CN_TS(
				10, "A", "key=abc"
			).getRegistryEntryOldId());
		Assert.assertNull(
			_registryEntryLocalService.fecthByG_CN_TS(10, "A", "key=abd"));
	}

	@Test
	public void testFindByGroupIdAndClassName() {
		_add(10, "o1", "A");
		_add(10, "o2", "B");
		_add(11, "o3", "A");

		// Group 10 has two entries; within it only one has class name B.
		Assert.assertEquals(
			2, _registryEntryLocalService.findByGroupId(10).size());

		List<RegistryEntry> registryEntries =
			_registryEntryLocalService.findByG_CN(10, "B");

		Assert.assertEquals(1, registryEntries.size());
		Assert.assertEquals(
			"o2", registryEntries.get(0).getRegistryEntryOldId());
	}

	@Test
	public void testModuleDescriptors() throws Exception {
		Assert.assertEquals(
			RegistryEntryLocalService.class.getName(),
			_registryEntryLocalService.getOSGiServiceIdentifier());

		// Reads the generated component descriptors from the classpath and checks that the
		// expected service, model and reference names appear in them. _read fails with a
		// NullPointerException if a resource is missing.
		String xml = _read(
			"/OSGI-INF/as.asac.imports.service.impl." +
				"RegistryEntryLocalServiceImpl.xml");

		Assert.assertTrue(xml.contains("com.liferay.portal.aop.AopService"));
		Assert.assertTrue(xml.contains("as.asac.imports.model.RegistryEntry"));
		Assert.assertTrue(xml.contains("field=\"registryEntryPersistence\""));
		Assert.assertTrue(xml.contains("field=\"counterLocalService\""));

		xml = _read(
			"/OSGI-INF/as.asac.imports.service.persistence.impl." +
				"RegistryEntryPersistenceImpl.xml");

		Assert.assertTrue(xml.contains("(name=service))\" bind"));
		Assert.assertTrue(xml.contains("bind=\"setSessionFactory\""));
	}

	@Test
	public void testHasRegistryEntry() {
		_add(10, "o1", "A");

		Assert.assertTrue(
			_registryEntryLocalService.hasRegistryEntryByGroupIdOldIdClassName(
				10, "o1", "A"));
		Assert.assertFalse(
			_registryEntryLocalService.hasRegistryEntryByGroupIdOldIdClassName(
				10, "o1", "B"));
		Assert.assertTrue(
			_registryEntryLocalService.hasRegistryEntryByGroupIdNewIdClassName(
				10, "new-o1", "A"));
		// "o1" is the old id, not the new one, so the new-id check must fail.
		Assert.assertFalse(
			_registryEntryLocalService.hasRegistryEntryByGroupIdNewIdClassName(
				10, "o1", "A"));
	}

	@Test
	public void testMissingPrimaryKey() {
		Assert.assertNull(_registryEntryLocalService.fetchRegistryEntry(9));

		// fetch gives null for the unused key 9, while get and delete must throw.
		Assert.assertThrows(
			PortalException.class,
			() -> _registryEntryLocalService.getRegistryEntry(9));
		Assert.assertThrows(
			PortalException.class,
			() -> _registryEntryLocalService.deleteRegistryEntry(9));
	}

	@Test
	public void testPersistedModel() throws Exception {
		RegistryEntry registryEntry =
			(RegistryEntry)_registryEntryLocalService.createPersistedModel(3L);

		registryEntry.setRegistryEntryOldId("o3");
		// The entry is new, so persist goes to addRegistryEntry.
		registryEntry.persist();

		registryEntry = _registryEntryLocalService.fetchRegistryEntry(3);

		registryEntry.setRegistryEntryNewId("n3");
		// A fetched entry is not new, so this persist goes to updateRegistryEntry and changes the
		// stored row.
		registryEntry.persist();

		Assert.assertEquals(
			"n3",
			((RegistryEntry)_registryEntryLocalService.getPersistedModel(
				3L)).getRegistryEntryNewId());

		_registryEntryLocalService.deletePersistedModel(registryEntry);

		// Asks the persistence layer directly, which checks both the table and the cache after the
		// delete.
		Assert.assertNull(
			_registryEntryLocalService.getBasePersistence(
			).fetchByPrimaryKey(
				3L
			));
	}

	@Test
	public void testRegistryEntryCrud() throws Exception {
		_add(10, "o1", "A");

		RegistryEntry registryEntry =
			_registryEntryLocalService.createRegistryEntry(100);

		registryEntry.setRegistryEntryOldId("o100");

		_registryEntryLocalService.addRegistryEntry(registryEntry);

		registryEntry = _registryEntryLocalService.getRegistryEntry(100);

		registryEntry.setRegistryEntryNewId("n100");

		_registryEntryLocalService.updateRegistryEntry(registryEntry);

		// Ids 1 and 100 exist; in id order, the range 1 to 2 holds only position 1, which is entry
		// 100 with its updated new id.
		List<RegistryEntry> registryEntries =
			_registryEntryLocalService.getRegistryEntries(1, 2);

		Assert.assertEquals(
			"n100", registryEntries.get(0).getRegistryEntryNewId());
		Assert.assertEquals(
			2, _registryEntryLocalService.getRegistryEntriesCount());

		_registryEntryLocalService.deleteRegistryEntry(100);
		// This assumes the first _add received id 1; once both deletes run the count must be 0.
		_registryEntryLocalService.deleteRegistryEntry(
			_registryEntryLocalService.fetchRegistryEntry(1));

		Assert.assertEquals(
			0, _registryEntryLocalService.getRegistryEntriesCount());
	}

	/**
	 * Uses the overload without class PK or type settings, with the derived new id and uuid.
	 */
	private RegistryEntry _add(long groupId, String oldId, String className) {
		return _registryEntryLocalService.addRegistryEntry(
			groupId, oldId, "new-" + oldId, "uuid-" + oldId, className,
			_serviceContext);
	}

	private String _read(String name) throws Exception {
		try (InputStream inputStream = getClass().getResourceAsStream(name)) {
			return new String(
				inputStream.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private RegistryEntryLocalService _registryEntryLocalService;
	private final ServiceContext _serviceContext = new ServiceContext();

}
