// Stand-in for the Firebase Realtime Database: the npm package firebase-server on 127.0.0.1,
// at the port given (default 5000), seeded from the JSON file given (default seed.json here),
// with its REST API on. It stops when its standard input closes.
// Usage: node stubs/server.js [port] [seed file]
const fs = require('fs');
const path = require('path');
const FirebaseServer = require('firebase-server');

const port = Number(process.argv[2] || 5000);
const data = JSON.parse(fs.readFileSync(process.argv[3] || path.join(__dirname, 'seed.json'), 'utf8'));
const server = new FirebaseServer({port: port, address: '127.0.0.1', rest: true}, 'localhost.firebaseio.test', data);
process.stdin.on('end', () => server.close(() => process.exit()));
process.stdin.resume();
console.log('Listening on 127.0.0.1:' + port);
