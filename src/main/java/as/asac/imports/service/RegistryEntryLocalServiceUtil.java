package as.asac.imports.service;

import as.asac.imports.model.RegistryEntry;

/**
 * Provides the local service utility for RegistryEntry. This utility wraps
 * <code>as.asac.imports.service.impl.RegistryEntryLocalServiceImpl</code> and
 * is an access point into the service.
 *
 * @see RegistryEntryLocalService
 */
public class RegistryEntryLocalServiceUtil {

	public static RegistryEntry addRegistryEntry(RegistryEntry registryEntry) {
		return getService().addRegistryEntry(registryEntry);
	}

	public static RegistryEntryLocalService getService() {
		return _service;
	}

	public static RegistryEntry updateRegistryEntry(
		RegistryEntry registryEntry) {

		return getService().updateRegistryEntry(registryEntry);
	}

	private static volatile RegistryEntryLocalService _service;

}
