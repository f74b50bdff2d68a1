/**
 * The start: runs the module on the Liferay portal stand-in and uses it as a
 * calling module would.
 */
package as.asac.imports.stubs;

import as.asac.imports.model.RegistryEntry;
import as.asac.imports.service.RegistryEntryLocalService;

import com.liferay.portal.kernel.service.ServiceContext;

/**
 * Adds three entries to one group, reads them back by old id, new id, class PK and group, then
 * deletes the group's Article entries and prints how many remain.
 */
public class Start {

	public static void main(String[] args) throws Exception {
		RegistryEntryLocalService registryEntryLocalService =
			LiferayStandIn.start();

		ServiceContext serviceContext = new ServiceContext();

		serviceContext.setCompanyId(20097);
		serviceContext.setUserId(20123);

		long groupId = 20121;

		registryEntryLocalService.addRegistryEntry(
			groupId, "old-1", "new-1", 301, "uuid-1", "Article",
			serviceContext);
		registryEntryLocalService.addRegistryEntry(
			groupId, "old-2", "new-2", 302, "uuid-2", "Article",
			serviceContext);
		registryEntryLocalService.addRegistryEntry(
			groupId, "old-3", "new-3", "uuid-3", "Folder", serviceContext);

		_print(
			"by old id old-2",
			registryEntryLocalService.fechRegistryEntryByGroupIdOldIdClassName(
				groupId, "old-2", "Article"));
		_print(
			"by new id new-3",
			registryEntryLocalService.fechRegistryEntryByGroupIdNewIdClassName(
				groupId, "new-3", "Folder"));
		_print(
			"by class PK 301",
			registryEntryLocalService.fechRegistryEntryByGroupIdClassPKClassName(
				groupId, 301, "Article"));

		for (RegistryEntry registryEntry :
				registryEntryLocalService.findByGroupId(groupId)) {

			_print("in group", registryEntry);
		}

		registryEntryLocalService.delete(groupId, "Article");

		System.out.println(
			"left after deleting Article: " +
				registryEntryLocalService.getRegistryEntriesCount());
	}

	private static void _print(String label, RegistryEntry registryEntry) {
		System.out.println(
			label + ": " + registryEntry.getRegistryEntryOldId() + " -> " +
				registryEntry.getRegistryEntryNewId() + " (" +
					registryEntry.getRegistryEntryClassName() + ", id " +
						registryEntry.getRegistryEntryId() + ")");
	}

}
