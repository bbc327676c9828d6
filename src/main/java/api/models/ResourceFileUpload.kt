package api.models

/**
 * Body sent to ResourceFileService.create, which returns the stored OGResourceFile.
 */
class ResourceFileUpload(
	// The name of the file
	val name: String,
	// The S3 key of the file
	val s3key: String,
	// The size of the file
	val size: Long,
	// The URL of the file
	val url: String
)
