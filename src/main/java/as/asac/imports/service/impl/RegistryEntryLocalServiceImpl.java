/*
 * Records and looks up mappings from an imported item's old identifier to its new one within a
 * group, tagged with a class name, a class primary key and a type-settings string. The three add
 * overloads chain, each filling one default: class PK 0, then an empty type-settings string. The
 * last overload builds and stores the entity. The lookup and delete methods hand off to
 * persistence finders keyed by group plus class name and one of old id, new id, class PK or type
 * settings. The has methods turn a fetch result into a boolean.
 */
package as.asac.imports.service.impl;

import as.asac.imports.model.RegistryEntry;
import as.asac.imports.service.base.RegistryEntryLocalServiceBaseImpl;

import com.liferay.portal.aop.AopService;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.kernel.service.ServiceContext;
import com.liferay.portal.kernel.util.Validator;

import java.util.Date;
import java.util.List;

import org.osgi.service.component.annotations.Component;

/**
 * The implementation of the registry entry local service.
 *
 * <p>
 * All custom service methods should be put in this class. Whenever methods are added, rerun ServiceBuilder to copy their definitions into the <code>as.asac.imports.service.RegistryEntryLocalService</code> interface.
 *
 * <p>
 * This is a local service. Methods of this service will not have security checks based on the propagated JAAS credentials because this service can only be accessed from within the same VM.
 * </p>
 */
@Component(
		property = "model.class.name=as.asac.imports.model.RegistryEntry",
		service = AopService.class
)
public class RegistryEntryLocalServiceImpl extends RegistryEntryLocalServiceBaseImpl {
	/**
	 * Logger used only by fecthByG_CN_TS, to record a failed lookup.
	 */
	private Log _log = LogFactoryUtil.getLog(RegistryEntryLocalServiceImpl.class);
	/**
	 * NOTE FOR DEVELOPERS:
	 *
	 * Never reference this class directly. Always use {@link as.asac.imports.service.RegistryEntryLocalServiceUtil} to access the registry entry local service.
	 */
	
	@Override
	public RegistryEntry addRegistryEntry(
			long registryEntryGroupId, String registryEntryOldId, String registryEntryNewId, 
			String registryEntryUuid, String registryEntryClassName, ServiceContext serviceContext) {
		// Passes class PK 0 for callers that have no primary key; the next overload then adds an
		// empty type-settings string.
		return addRegistryEntry(registryEntryGroupId, registryEntryOldId, registryEntryNewId, 0, registryEntryUuid, registryEntryClassName, serviceContext);
	}	
	
	@Override
	public RegistryEntry addRegistryEntry(
			long registryEntryGroupId, String registryEntryOldId, String registryEntryNewId, long classPK,
			String registryEntryUuid, String registryEntryClassName, ServiceContext serviceContext) {
		// Passes an empty type-settings string as the default, so every add ends in the full
		// overload below.
		return addRegistryEntry(registryEntryGroupId, registryEntryOldId , registryEntryNewId, classPK, registryEntryUuid, registryEntryClassName,"", serviceContext);
	}
	
	@Override
	public RegistryEntry addRegistryEntry(
			long registryEntryGroupId, String registryEntryOldId, String registryEntryNewId, long classPK,
			String registryEntryUuid, String registryEntryClassName, String registryEntryTypeSettings, 
			ServiceContext serviceContext) {
		// The new primary key comes from the counter named after the model class.
		// createRegistryEntry only builds the object, and nothing is stored until addRegistryEntry
		// runs at the end of this method.
		RegistryEntry registryEntry = registryEntryLocalService.createRegistryEntry(counterLocalService.increment(RegistryEntry.class.getName()));	
		registryEntry.setGroupId(registryEntryGroupId);
		registryEntry.setRegistryEntryOldId(registryEntryOldId);
		registryEntry.setRegistryEntryNewId(registryEntryNewId);
		registryEntry.setRegistryEntryClassPK(classPK);
		registryEntry.setRegistryEntryUuid(registryEntryUuid);
		registryEntry.setRegistryEntryClassName(registryEntryClassName);
		registryEntry.setRegistryEntryTypeSettings(registryEntryTypeSettings);
		// User and company ids come from the caller's service context, so serviceContext must not
		// be null here.
		registryEntry.setUserId(serviceContext.getUserId());
	    // One Date instance is used for both the create and modified dates, so they are equal on a
	    // new entry.
	    Date now = new Date();
	    registryEntry.setCreateDate(now);
	    registryEntry.setCompanyId(serviceContext.getCompanyId());
	    registryEntry.setModifiedDate(now);
	    registryEntry.setCompanyId(serviceContext.getCompanyId());
	    // Stores the entry and returns the local object that was filled in above.
	    registryEntryLocalService.addRegistryEntry(registryEntry);
	    return registryEntry;
	}

	@Override
	public List<RegistryEntry> findByGroupId(long registryEntryGroupId) {
	    return registryEntryPersistence.findByGroupId(registryEntryGroupId);
	}	
	
	/**
	 * Returns every entry in the group whose class name matches.
	 */
	public List<RegistryEntry> findByG_CN(long registryEntryGroupId, String registryEntryClassName) {
	    return registryEntryPersistence.findByG_CN(registryEntryGroupId, registryEntryClassName);
	}
	
	/**
	 * Returns the first entry in the group with the given class name whose type settings contain
	 * the given text, or null.
	 */
	public RegistryEntry fecthByG_CN_TS(
			long registryEntryGroupId, String registryEntryClassName, String registryEntryTypeSettings) {
		List<RegistryEntry> registryEntries = null;
		try {
			// Wraps the search text in % wildcards, so "abc" becomes "%abc%" and can match
			// anywhere in the stored value.
			registryEntries = registryEntryPersistence.findByG_CN_TS(registryEntryGroupId, registryEntryClassName, "%"+registryEntryTypeSettings+"%");
		}catch(Exception e) {
			// The error is logged and not rethrown, so registryEntries stays null and the method
			// returns null.
			_log.error(e);
		}
		// An empty or null list gives null; otherwise the finder's first result is returned.
		return Validator.isNotNull(registryEntries) && registryEntries.size() > 0 ? registryEntries.get(0) : null;
	}
	
	@Override
	public RegistryEntry fechRegistryEntryByGroupIdClassPKClassName(
			long groupId, long registryEntryClassPK, String registryEntryClassName) {
		// Follows the fetch convention and returns null, not an exception, when no entry matches.
		return registryEntryPersistence.fetchByG_PK_CN(groupId, registryEntryClassPK, registryEntryClassName);
	}
	
	@Override
	public boolean hasRegistryEntryByGroupIdOldIdClassName(
			long groupId, String registryEntryOldId, String registryEntryClassName){
		// True only when an entry with this group, old id and class name exists.
		return Validator.isNotNull(registryEntryPersistence.fetchByG_OI_CN(
				groupId, registryEntryOldId, registryEntryClassName));
	}
	
	@Override
	public boolean hasRegistryEntryByGroupIdNewIdClassName(
			long groupId, String registryEntryNewId, String registryEntryClassName){
		// Same check as above, but matched on the new id.
		return Validator.isNotNull(registryEntryPersistence.fetchByG_NI_CN(
				groupId, registryEntryNewId, registryEntryClassName));
	}
	

	@Override
	public RegistryEntry fechRegistryEntryByGroupIdOldIdClassName(
			long groupId, String registryEntryOldId, String registryEntryClassName){
		// Returns null when nothing matches.
		return registryEntryPersistence.fetchByG_OI_CN(
				groupId, registryEntryOldId, registryEntryClassName);
	}
	
	@Override
	public RegistryEntry fechRegistryEntryByGroupIdNewIdClassName(
			long groupId, String registryEntryNewId, String registryEntryClassName){
		return registryEntryPersistence.fetchByG_NI_CN(
				groupId, registryEntryNewId, registryEntryClassName);
	}
	
	@Override
	public void delete(long registryEntryGroupId, String registryEntryClassName) {
		// Removes every entry of the group with this class name in one call.
		registryEntryPersistence.removeByG_CN(registryEntryGroupId, registryEntryClassName);
	}
	
	@Override
	public void delete(long registryEntryGroupId) {
		// Removes every entry of the group, whatever its class name.
		registryEntryPersistence.removeByGroupId(registryEntryGroupId);
	}

	
}
