#!/usr/bin/env python3
"""Stand-in for the app's JSON web service and its store page, for local runs and tests.

This is NOT the real service. It is a small working replacement, Python 3 standard library only,
that answers every operation the app calls under /api/Admin/<Operation> the way the app's code
expects: always HTTP 200 with {"status", "message", "objresult"}, for any Host header, over
  http://127.0.0.1:80 and https://127.0.0.1:443 (cert.pem / key.pem in this directory),
both served by this one process. The app's JVM reaches it by name through the hosts file here.

Answers come from data.json (read once at start, never written) and from what earlier calls
stored: users who register can log in, applications are kept and listed back to their creator,
survey answers mark households as surveyed, reports count what is there. That runtime state is
kept in memory only, so every start begins again from data.json.

Also served (GET): the article pictures and videos named in data.json and the images sent with
applications, at http://<any host>/files/<name>; and the store page
https://play.google.com/store/apps/details?id=<package> showing "Current Version" = storeVersion.

SMS: the service "sends" OTPs and forgotten passwords by printing one line per SMS to stdout
(flushed), "SMS to <mobile>: <text>". The request log goes to stderr.

Run: python3 stubs/api/server.py (as root for ports 80/443; STUB_BIND sets another loopback
address, e.g. for a second copy with its own hosts file).
"""
import base64
import binascii
import html
import json
import os
import random
import re
import ssl
import struct
import sys
import threading
import traceback
import zlib
from collections import Counter
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qsl, urlsplit

HERE = Path(__file__).resolve().parent
DB = json.loads((HERE / "data.json").read_text(encoding="utf-8"))
FILES_URL = "http://api.service-host.example/files/"
UPLOADS = {}  # file name -> bytes of the images sent with applications
LOCK = threading.Lock()


# ---------------------------------------------------------------- helpers

def ok(objresult, message="Success", status="200"):
    return {"status": status, "message": message, "objresult": objresult}


def refuse(message, status="-100"):
    return {"status": status, "message": message, "objresult": None}


def listing(key, rows, none_message):
    return ok({key: rows}) if rows else refuse(none_message)


def same(a, b):
    return a is not None and str(a).strip().lower() == str(b).strip().lower()


def now():
    return datetime.now().strftime("%Y-%m-%dT%H:%M:%S")


def find(table, key, value):
    return next((row for row in DB[table] if same(row[key], value)), None)


def user(seq_id):
    return find("users", "seqId", seq_id)


def user_by_mobile(mobile):
    return find("users", "mobileNo", mobile) if mobile.strip() else None


def valid_mobile(mobile):
    return re.fullmatch(r"[6-9]\d{9}", mobile.strip()) is not None


def sms(mobile, text):
    line = f"SMS to {mobile}: {text}"
    print(line, flush=True)


def voters_of(hnoid):
    return [v for v in DB["voters"] if same(v["hnoid"], hnoid)]


def surveyed(hnoid):
    return any(a["isfromhousehold"] == "1" and same(a["seqno"], hnoid) for a in DB["activities"])


def counts(streets):
    """totalhouseholds: all households there; singlevoterscount: those with exactly one voter."""
    ids = {str(s["streetid"]) for s in streets}
    homes = [h for h in DB["households"] if str(h["streetid"]) in ids]
    single = [h for h in homes if len(voters_of(h["hnoid"])) == 1]
    return {"totalhouseholds": len(homes), "singlevoterscount": len(single)}


def voter_row(v):
    home = find("households", "hnoid", v["hnoid"])
    street = find("streets", "streetid", home["streetid"])
    return {"wardno": street["wardno"], "pbno": street["pbno"], "voteeseqno": v["voteeseqno"],
            "voterid": v["voterid"], "vfullname": v["vfullname"], "guardian": v["guardian"],
            "gfullname": v["gfullname"], "age": v["age"], "geder": v["geder"], "hno": home["hno"],
            "religion": v["religion"], "hnoid": v["hnoid"], "efullname": v["efullname"],
            "egfullname": v["egfullname"], "streetid": street["streetid"],
            "assemblyid": street["assemblyId"]}


def assembly_name(assembly_id):
    a = find("assemblies", "assemblyId", assembly_id)
    return a["assemblyName"] if a else ""


def team_of(seq_id):
    return [u for u in DB["users"] if same(u["leadId"], seq_id)]


def team_row(u):
    return {k: u[k] for k in ("seqId", "name", "mobileNo", "createdDate", "status")}


def apps_by(kind, seq_id):
    return [a for a in DB["applications"][kind] if same(a["createdby"], seq_id)]


def given(value):
    return value.strip().lower() not in ("", "null", "0")


# ---------------------------------------------------------------- accounts

def validate_user(p):
    u = user_by_mobile(p.get("username", ""))
    if not u or u["password"] != p.get("password"):
        return refuse("Invalid mobile number or password")
    row = {"seqId": u["seqId"], "emailAddress": u["emailAddress"], "name": u["name"],
           "mobileNo": u["mobileNo"], "assemblyid": u["assemblyId"], "pcid": u["pcId"],
           "stateid": u["stateId"], "mgrid": u["leadId"]}
    return ok({"loginUser": [row]}, message="Succcess")  # three c's: what LoginActivity tests


def forgot_password(p):
    u = user_by_mobile(p.get("username", ""))
    if not u:
        return refuse("This mobile number is not registered")
    sms(u["mobileNo"], f"Your password is {u['password']}")
    return ok({"mobileNo": u["mobileNo"]})


def send_otp(p):
    mobile = p.get("username", "").strip()
    if not valid_mobile(mobile):
        return refuse("Invalid mobile number")
    if user_by_mobile(mobile):
        return ok(None, message="Registered User", status="100")
    otp = f"{random.SystemRandom().randint(0, 999999):06d}"
    sms(mobile, f"{otp} is your OTP to register as a volunteer.")
    return ok(otp, message="OTP sent", status="100")


def register_user(p):
    mobile = (p.get("mobileno") or p.get("username", "")).strip()
    name, password = p.get("name", "").strip(), p.get("password", "")
    if not name or not password:
        return refuse("Name and password are required")
    if not valid_mobile(mobile):
        return refuse("Invalid mobile number")
    if user_by_mobile(mobile):
        return refuse("This mobile number is already registered")
    assembly = find("assemblies", "assemblyId", p.get("assemblyid", ""))
    if not assembly:
        return refuse("Select your State, Constituency and Assembly")
    lead = p.get("leaderid", "")
    if given(lead) and not user(lead):
        return refuse("The chosen team leader is not registered")
    pc = find("pcs", "pcid", assembly["pcid"])
    new = {"seqId": max(u["seqId"] for u in DB["users"]) + 1, "name": name, "mobileNo": mobile,
           "password": password, "emailAddress": p.get("emailaddress", ""),
           "stateId": pc["stateID"], "pcId": pc["pcid"], "assemblyId": assembly["assemblyId"],
           "leadId": user(lead)["seqId"] if given(lead) else None,
           "status": "False" if given(lead) else "True", "createdDate": now()}
    DB["users"].append(new)
    return ok({k: new[k] for k in ("seqId", "emailAddress", "name", "mobileNo")})


def team_leader_list(p):
    rows = [team_row(u) for u in DB["users"] if same(u["assemblyId"], p.get("assemblyid"))]
    return listing("userDetails", rows, "No volunteers are registered in this assembly yet")


# ---------------------------------------------------------------- masters

def get_masters(p):
    kind, fid, uid = p.get("typeid", ""), p.get("filterid", ""), p.get("userid", "")
    if kind == "9":
        return ok({"state": [{"stateID": s["stateID"],
                              "stateName": s.get("names", {}).get(uid, s["stateName"])}
                             for s in DB["states"]]})
    if kind == "11":
        rows = [{"pcid": c["pcid"], "pcName": c["pcName"]} for c in DB["pcs"] if same(c["stateID"], fid)]
        return listing("state", rows, "No constituencies found for this state")
    if kind == "10":
        rows = [{"assemblyId": a["assemblyId"], "assemblyName": a["assemblyName"]}
                for a in DB["assemblies"] if same(a["pcid"], fid)]
        return listing("state", rows, "No assemblies found for this constituency")
    if kind == "2":
        rows = [{k: a[k] for k in ("articleID", "title", "description", "thumbPath", "addedOn")}
                for a in sorted(DB["articles"], key=lambda a: a["addedOn"], reverse=True)]
        return listing("articles", rows, "No articles yet")
    if kind == "3":
        rows = [a for a in DB["articles"] if same(a["articleID"], fid)]
        return listing("articles", rows, "Article not found")
    if kind == "4":
        return listing("menuDescription", [m for m in DB["pages"] if same(m["menuID"], fid)],
                       "Page not found")
    if kind in ("5", "33", "34"):
        key = {"5": "complaints", "33": "vDetails", "34": "pensiondetails"}[kind]
        rows = sorted(apps_by(kind, uid), key=lambda a: a["seqno"], reverse=True)
        return listing(key, rows, "You have not submitted any application yet")
    if kind == "12":
        return listing("questions", DB["questions"].get(fid, []), "No questions for this survey")
    if kind == "26":
        return ok({"voterCloumns": DB["voterColumns"]})
    return refuse(f"Unknown TypeId {kind}")


# ---------------------------------------------------------------- applications

def save_images(kind, seqno, images):
    """Decodes the Base64 images, keeps them, and returns field -> URL ("" when none was sent)."""
    urls = {}
    for field, text in images.items():
        if not text.strip():
            urls[field] = ""
            continue
        data = base64.b64decode(text)  # ignores the line breaks of Base64.DEFAULT
        name = f"app{kind}-{seqno}-{field}." + ("png" if data.startswith(b"\x89PNG") else "jpg")
        UPLOADS[name] = data
        urls[field] = FILES_URL + name
    return urls


def store_application(kind, p, row, images):
    if not user(p.get("createdby", "")):
        return refuse("Unknown user: please log in again")
    seqno = max([a["seqno"] for a in DB["applications"][kind]], default=0) + 1
    try:
        row.update(save_images(kind, seqno, {f: p.get(k, "") for f, k in images.items()}))
    except (binascii.Error, ValueError):
        return refuse("A photo could not be read, please attach it again")
    row.update(seqno=seqno, createdby=p["createdby"], status="Pending", trackingid=None,
               comments="", createddate=now(), devicetype=p.get("devicetype", ""))
    DB["applications"][kind].append(row)
    return ok({"seqno": seqno, "status": "Pending", "createddate": row["createddate"]})


def save_voter_details(p):
    if not p.get("fullname", "").strip() or len(re.sub(r"\D", "", p.get("mobileno", ""))) < 10:
        return refuse("Full name and a 10-digit mobile number are required")
    row = {"fullname": p["fullname"].strip(), "guardian": p.get("guardianname", ""),
           "relation": p.get("relation", ""), "grelation": p.get("grelation", ""),
           "mobileno": p["mobileno"], "emailaddress": p.get("emailaddress", ""),
           "neighbourvoterid": p.get("neighbourvoterid", ""),
           "linkedvoterid": p.get("linkedvoterid", ""), "assemblyid": p.get("assemblyid", ""),
           "pcid": p.get("pcid", ""), "stateid": p.get("stateid", ""), "epic": None,
           "reason": None, "bloDate": None, "verifiedDate": None, "finalDate": None}
    images = {"aadharfrontsidepath": "aadharfrntpath", "aadharbacksidepath": "aadharbacktpath",
              "currentbill": "currentbill", "profilepic": "profilepic"}
    return store_application("5", p, row, images)


def correction_voter_details(p):
    if not p.get("linkedvoterid", "").strip():
        return refuse("Enter the voter ID to correct")
    row = {"fullname": p.get("fullname", ""), "guardian": p.get("guardianname", ""),
           "relation": p.get("relation", ""), "grelation": p.get("grelation", ""),
           "mobileno": p.get("mobileno", ""), "emailaddress": p.get("emailaddress", ""),
           "linkedvoterid": p["linkedvoterid"].strip(), "checktype": p.get("checktype", ""),
           "checktypvalue": p.get("checktypvalue", ""), "ageprooftype": p.get("ageprooftype", ""),
           "addressprooftype": p.get("addressprooftype", ""), "assemblyid": p.get("assemblyid", ""),
           "pcid": p.get("pcid", ""), "stateid": p.get("stateid", "")}
    images = {"voterfrontpath": "voterfronttpath", "aadharfrontsidepath": "aadharfrntpath",
              "aadharbacksidepath": "aadharbacktpath", "profilepic": "profilepic",
              "currentbill": "currentbill"}
    return store_application("33", p, row, images)


def save_pension_details(p):
    # The form sends the applicant's name as GUARDIANNAME/guardianname and FULLNAME as "".
    name = (p.get("fullname") or p.get("guardianname", "")).strip()
    if not name or len(re.sub(r"\D", "", p.get("mobileno", ""))) < 10:
        return refuse("Full name and a 10-digit mobile number are required")
    row = {"fullname": name, "guardian": p.get("guardianname", ""),
           "grelation": p.get("guardiantype", ""), "mobileno": p["mobileno"],
           "emailaddress": p.get("emailaddress", ""), "pensiontype": p.get("pensiontype", ""),
           "annualincome": p.get("annualincome", ""), "caste": p.get("caste", "")}
    images = {"profilepic": "profilepic", "aadharfrontsidepath": "aadharfrntpath",
              "aadharbacksidepath": "aadharbacktpath", "rationcardfront": "rationcardfrntpath",
              "rationcardback": "rationcardbackpath", "bankpassbook": "passbookwithpath",
              "dtdssg": "pensiontypepath", "presentaddress": "presentaddresspath"}
    return store_application("34", p, row, images)


# ---------------------------------------------------------------- field survey

def polling_booths(p):
    if not user(p.get("userid", "")):
        return refuse("Unknown user: please log in again")
    rows = [{"pbno": b["pbno"], "pbname": b["pbname"],
             **counts([s for s in DB["streets"] if s["pbno"] == b["pbno"]])}
            for b in DB["booths"] if same(b["assemblyId"], p.get("assemblyid"))]
    return listing("pollingBooths", rows, "No polling booths are assigned to your assembly yet")


def streets_by_pbno(p):
    rows = [{"streetid": s["streetid"], "streetname": s["streetname"], **counts([s])}
            for s in DB["streets"]
            if same(s["pbno"], p.get("pbno")) and same(s["assemblyId"], p.get("assemblyid"))]
    return listing("streetDetails", rows, "No streets found for this polling booth")


def streets_by_user(p):
    if not user(p.get("userid", "")):
        return ok({"streetDetails": [{
            "seqno": "0", "streetname": "You are not registered as a volunteer. Please register first.",
            "assemblyid": "-100", "address": "", "totalhouseholds": "0", "pcid": "",
            "singlevoterscount": "0"}]})
    assembly = find("assemblies", "assemblyId", p.get("assemblyid", ""))
    rows = [{"seqno": s["streetid"], "streetname": s["streetname"], "assemblyid": s["assemblyId"],
             "address": s["address"], "pcid": assembly["pcid"], **counts([s])}
            for s in DB["streets"] if assembly and same(s["assemblyId"], assembly["assemblyId"])]
    return listing("streetDetails", rows, "No streets are assigned to your assembly yet")


def households(p, aged=False):
    done = p.get("issurveycompleted", "0").strip() == "1"
    rows = [{"hno": h["hno"], "hnoid": h["hnoid"], "noofpersons": len(voters_of(h["hnoid"]))}
            for h in DB["households"]
            if same(h["streetid"], p.get("streetid")) and surveyed(h["hnoid"]) == done
            and (not aged or any(v["age"] >= 60 for v in voters_of(h["hnoid"])))]
    return listing("houseHoldDetails", rows, "No surveyed households on this street yet" if done
                   else "No households left to survey on this street")


def voters(p, aged=False):
    rows = [voter_row(v) for v in voters_of(p.get("hnoid")) if not aged or v["age"] >= 60]
    return listing("voterDetails", rows, "No voters found in this household")


def search_voters(p):
    columns = {c["systemcolumn"].lower(): c["systemcolumn"] for c in DB["voterColumns"]}
    first, word = columns.get(p.get("column", "").lower()), p.get("keyword", "").strip().lower()
    second, word2 = columns.get(p.get("column1", "").lower()), p.get("keyword1", "").strip().lower()
    if not first or not word:
        return refuse("Choose a column and enter a keyword")
    condition = p.get("condition", "").strip().upper() if second and word2 else "NONE"
    if given(p.get("assemblyid", "")):
        scope = {str(p["assemblyid"]).strip()}
    elif given(p.get("stateid", "")):
        pcs = {str(c["pcid"]) for c in DB["pcs"] if same(c["stateID"], p["stateid"])}
        scope = {str(a["assemblyId"]) for a in DB["assemblies"] if str(a["pcid"]) in pcs}
    else:
        scope = {str(a["assemblyId"]) for a in DB["assemblies"]}
    rows = []
    for row in map(voter_row, DB["voters"]):
        hit1, hit2 = word in str(row[first]).lower(), second and word2 in str(row[second]).lower()
        hit = hit1 and hit2 if condition == "AND" else hit1 or hit2 if condition == "OR" else hit1
        if hit and str(row["assemblyid"]) in scope:
            rows.append(row)
    return listing("voterDetails", rows, "No voters match your search")


def activities_by_seqno(p):
    kind = p.get("isfromhousehold", "").strip()
    rows = [a for a in DB["activities"] if a["isfromhousehold"] == kind and same(a["seqno"], p.get("seqno"))]
    return listing("voterDetails", rows, "No answers saved yet")


def save_activity(p):
    kind, seqno = p.get("isfromhousehold", "").strip(), p.get("seqno", "").strip()
    if kind not in ("0", "1"):
        return refuse("IsFromHouseHold must be 1 (household) or 0 (voter)")
    if not (find("households", "hnoid", seqno) if kind == "1" else find("voters", "voteeseqno", seqno)):
        return refuse("Unknown household" if kind == "1" else "Unknown voter")
    if not user(p.get("createdby", "")):
        return refuse("Unknown user: please log in again")
    DB["activities"][:] = [a for a in DB["activities"]
                           if not (a["isfromhousehold"] == kind and same(a["seqno"], seqno))]
    answer = {"seqno": int(seqno), "isfromhousehold": kind, "createdby": p["createdby"],
              "assemblyid": p.get("assemblyid", ""), "streetid": p.get("streetid", ""),
              "createddate": now(), **{f"q{i}": p.get(f"q{i}", "") for i in range(1, 11)}}
    DB["activities"].append(answer)
    return ok({"seqno": answer["seqno"], "isfromhousehold": kind, "createddate": answer["createddate"]})


# ---------------------------------------------------------------- reports and team

def date_wise_applied(p):
    days = Counter(a["createddate"][:10] for a in apps_by("5", p.get("userid", "")))
    rows = [{"applieddate": d, "appliedcount": n} for d, n in sorted(days.items(), reverse=True)]
    return listing("voterDetails", rows, "You have not applied for any voter yet")


def performance_report(p):
    me = user(p.get("userid", ""))
    key = {"1": "stateId", "2": "assemblyId", "3": "pcId"}.get(p.get("type", "").strip())
    if not me or not key:
        return refuse("Unknown user or report type")
    rows = [{"username": u["name"], "spa": assembly_name(u["assemblyId"]),
             "totalApplied": len(apps_by("5", u["seqId"]))}
            for u in DB["users"] if u[key] == me[key]]
    return ok({"userDetails": sorted(rows, key=lambda r: (-r["totalApplied"], r["username"]))})


def reports_by_type(p):
    if p.get("reportid", "").strip() != "3":
        return refuse("Unknown report")
    rows = []
    for u in team_of(p.get("userid", "")):
        if given(p.get("assemblyid", "")) and not same(u["assemblyId"], p["assemblyid"]):
            continue
        done = [a for a in DB["activities"] if same(a["createdby"], u["seqId"])]
        rows.append({"name": u["name"], "mobileno": u["mobileNo"], "totalactivities": len(done),
                     "votersmet": sum(a["isfromhousehold"] == "0" for a in done),
                     "jalbeto": sum(a["isfromhousehold"] == "1" for a in done),
                     "appliedvoters": len(apps_by("5", u["seqId"])),
                     "teamsize": len(team_of(u["seqId"]))})
    return listing("reportDetails", rows, "No team members yet")


def team_details(p):
    return listing("userDetails", [team_row(u) for u in team_of(p.get("userid", ""))],
                   "No team members yet")


def update_user_status(p):
    member, status = user(p.get("userid", "")), p.get("status", "").strip()
    if not member or status not in ("0", "1"):
        return refuse("Unknown user or status")
    member["status"] = "True" if status == "1" else "False"
    return ok({"userDetails": [team_row(member)]})


def users_by_search(p):
    text = p.get("username", "").strip().lower()
    rows = [{"mobileno": u["mobileNo"], "seqid": u["seqId"], "name": u["name"],
             "spa": assembly_name(u["assemblyId"])}
            for u in DB["users"] if text and text in u["name"].lower()]
    return listing("userDetails", rows, "No volunteer found with that name")


def update_lead(p):
    member, lead = user(p.get("userid", "")), user(p.get("leadid", ""))
    if not member or not lead or member is lead:
        return refuse("Choose another registered volunteer as your lead")
    member.update(leadId=lead["seqId"], status="False")  # the new lead has to accept
    return ok({"userDetails": [{"seqId": member["seqId"], "name": member["name"],
                                "mobileNo": member["mobileNo"], "mgrid": lead["seqId"]}]})


OPERATIONS = {
    "ValidateUser": validate_user,
    "ForgotPassword": forgot_password,
    "SendOTP": send_otp,
    "RegisterUser": register_user,
    "GetTeamLeaderList": team_leader_list,
    "GetMasters": get_masters,
    "SaveVoterDetails": save_voter_details,
    "CorrectionVoterDetails": correction_voter_details,
    "SavePensionDetails": save_pension_details,
    "GetPollingBoothsByUser": polling_booths,
    "GetStreetDetailsByPBNO": streets_by_pbno,
    "GetStreetDetailsByUser": streets_by_user,
    "GetHouseHoldsDetailsByStreet": households,
    "GetHouseHoldsDetailsByStreet_O": lambda p: households(p, aged=True),
    "GetVotersDetailsByHouseHold": voters,
    "GetVotersDetailsByHouseHold_O": lambda p: voters(p, aged=True),
    "SearchVoters": search_voters,
    "GetActivitiesBySeqno": activities_by_seqno,
    "SaveActivity": save_activity,
    "GetDateWiseAppliedVoters": date_wise_applied,
    "GetBLCPerformanceRpt": performance_report,
    "GetReportsByType": reports_by_type,
    "GetTeamDetailsByUser": team_details,
    "UpdateUserStatus": update_user_status,
    "GetUsersBySearch": users_by_search,
    "UpdateUserLeadId": update_lead,
}
BY_NAME = {name.lower(): handler for name, handler in OPERATIONS.items()}


# ---------------------------------------------------------------- files and the store page

def png(width, height, rgb):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = b"".join(b"\x00" + bytes(rgb) * width for _ in range(height))
    header = struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(rows))
            + chunk(b"IEND", b""))


def media(name):
    """The bytes and type of /files/<name>: an uploaded image, or a picture/video of an article."""
    if name in UPLOADS:
        data = UPLOADS[name]
        return data, "image/png" if data.startswith(b"\x89PNG") else "image/jpeg"
    for a in DB["articles"]:
        if str(a["thumbPath"]).endswith("/files/" + name):
            return png(96, 64, (60 + 50 * a["articleID"] % 180, 90, 150)), "image/png"
        if str(a["videoPath"]).endswith("/files/" + name):  # an empty ISO media file (ftyp box only)
            return struct.pack(">I", 24) + b"ftypisom" + struct.pack(">I", 512) + b"isomiso2", "video/mp4"
    return None, None


def store_page(query):
    if not query.get("id"):
        return 404, "<html><body><p>We're sorry, the requested URL was not found.</p></body></html>"
    return 200, (
        "<!DOCTYPE html><html><head><title>App details</title></head><body>"
        f"<h1>{html.escape(query['id'])}</h1><div class=\"additional-information\">"
        "<div class=\"row\"><div class=\"label\">Requires Android</div><span>4.1 and up</span></div>"
        "<div class=\"row\"><div class=\"label\">Current Version</div>"
        f"<span class=\"value\">{DB['storeVersion']}</span></div></div></body></html>")


# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    server_version = "StandIn/1.0"
    timeout = 30

    def setup(self):
        super().setup()
        if isinstance(self.connection, ssl.SSLSocket):
            self.connection.do_handshake()

    def do_POST(self):
        url = urlsplit(self.path)
        query = dict(parse_qsl(url.query, keep_blank_values=True))
        host = (self.headers.get("Host") or "").split(":")[0].lower()
        if host == "play.google.com" or url.path == "/store/apps/details":
            code, page = store_page(query)
            return self.reply(code, "text/html; charset=utf-8", page.encode())
        if url.path.startswith("/files/"):
            data, kind = media(url.path[len("/files/"):])
            return self.reply(200, kind, data) if data else self.reply(404, "text/plain", b"not found")
        match = re.fullmatch(r"/api/admin/(\w+)", url.path, re.IGNORECASE)
        if not match:
            return self.reply(404, "text/plain", b"not found")
        self.reply(200, "application/json; charset=utf-8",
                   json.dumps(self.answer(match.group(1), query)).encode())

    do_GET = do_POST

    def answer(self, operation, query):
        handler = BY_NAME.get(operation.lower())
        if not handler:
            return refuse(f"Unknown operation {operation}")
        params = {k.lower(): v for k, v in query.items()}
        body = self.body()
        if body.strip():
            try:
                data = json.loads(body)
            except ValueError:
                return refuse("The request body is not valid JSON")
            if isinstance(data, dict):
                params.update({k.lower(): "" if v is None else v if isinstance(v, str) else json.dumps(v)
                               for k, v in data.items()})
        try:
            with LOCK:
                return handler(params)
        except Exception:
            traceback.print_exc()
            return refuse("The stand-in failed on this request (see its log)")

    def body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            data = b""
            while size := int(self.rfile.readline().split(b";")[0].strip() or b"0", 16):
                data += self.rfile.read(size)
                self.rfile.readline()
            while self.rfile.readline().strip():
                pass
            return data
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def reply(self, code, content_type, data):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


class Server(ThreadingHTTPServer):
    daemon_threads = True

    def handle_error(self, request, client_address):
        print(f"stand-in: connection from {client_address[0]} failed: {sys.exc_info()[1]!r}",
              file=sys.stderr, flush=True)


def main():
    bind = os.environ.get("STUB_BIND", "127.0.0.1")
    http_port, https_port = 80, 443
    plain, secure = Server((bind, http_port), Handler), Server((bind, https_port), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(HERE / "cert.pem", HERE / "key.pem")
    secure.socket = context.wrap_socket(secure.socket, server_side=True, do_handshake_on_connect=False)
    threading.Thread(target=secure.serve_forever, daemon=True).start()
    print(f"stand-in: serving http://{bind}:{http_port} and https://{bind}:{https_port}", flush=True)
    try:
        plain.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
