package app.file.event

/**
 * Posted on the EventBus after a drawing is renamed or deleted; the file lists reload on it.
 */
class FileChangedEvent
