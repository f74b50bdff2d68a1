/*
 * Adds persist() to the model: an entry whose isNew() is true goes to the local service's add, and
 * any other entry goes to its update.
 */
package as.asac.imports.model.impl;

import as.asac.imports.model.RegistryEntry;
import as.asac.imports.service.RegistryEntryLocalServiceUtil;

/**
 * The extended model implementation for the RegistryEntry service.
 */
public class RegistryEntryImpl
	extends RegistryEntryModelImpl implements RegistryEntry {

	@Override
	public void persist() {
		if (isNew()) {
			RegistryEntryLocalServiceUtil.addRegistryEntry(this);
		}
		else {
			RegistryEntryLocalServiceUtil.updateRegistryEntry(this);
		}
	}

}
