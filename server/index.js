// The local Parse Server that the app talks to: PostgreSQL storage, files on disk (server/files).
process.env.PARSE_SERVER_LOGS_FOLDER = 'null';
const { ParseServer, FileSystemAdapter } = require('parse-server');

ParseServer.startApp({
  appId: 'volasportsiptv',
  clientKey: 'volasportsiptv-client',
  masterKey: 'volasportsiptv-master',
  databaseURI: process.env.DATABASE_URI || 'postgres://parse:parse@127.0.0.1:5432/parse',
  serverURL: 'http://localhost:1337/parse',
  filesAdapter: new FileSystemAdapter(),
  allowClientClassCreation: true,
  fileUpload: { enableForAnonymousUser: true, enableForPublic: true },
  host: '127.0.0.1',
  port: 1337,
  mountPath: '/parse',
});
